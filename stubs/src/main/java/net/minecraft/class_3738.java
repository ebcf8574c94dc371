// Stand-in for Minecraft's class_3738 (ServerTask): a task queued on the server, with the tick it was made in.
package net.minecraft;

public class class_3738 implements Runnable {
    private final int creationTicks;
    private final Runnable runnable;

    public class_3738(int creationTicks, Runnable runnable) {
        this.creationTicks = creationTicks;
        this.runnable = runnable;
    }

    /** getCreationTicks */
    public int method_16338() { return creationTicks; }

    @Override
    public void run() { runnable.run(); }
}
