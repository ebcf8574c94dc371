// Stand-in for Minecraft's class_3302 (ResourceReloader): reloads something from resources, preparing first, then applying after a sync point.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    /** reload */
    CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
            class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

    /** getName */
    default String method_22322() { return getClass().getSimpleName(); }

    /** ResourceReloader$Synchronizer: the point every reloader's preparation waits at before applying. */
    @FunctionalInterface
    interface class_4045 {
        /** whenPrepared */
        <T> CompletableFuture<T> method_18352(T preparedObject);
    }
}
