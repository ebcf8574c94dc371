// Stand-in for Minecraft's class_1255 (ThreadExecutor): runs tasks on its own thread.
package net.minecraft;

import java.util.concurrent.Executor;

public abstract class class_1255<R extends Runnable> implements Executor {
    /** isOnThread */
    public abstract boolean method_18854();
}
