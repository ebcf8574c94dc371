// Stand-in for Minecraft's class_1117 (TickableSoundInstance): a sound that updates itself each tick until done.
package net.minecraft;

public interface class_1117 extends class_1113 {
    /** isDone */
    boolean method_4793();

    /** tick */
    void method_16896();
}
