// Stand-in for Minecraft's class_3262 (ResourcePack): files under assets/ or data/, by id.
package net.minecraft;

import java.io.InputStream;
import java.util.Set;

public interface class_3262 extends AutoCloseable {
    /** open: the file's supplier, or null when the pack lacks it */
    class_7367<InputStream> method_14405(class_3264 type, class_2960 id);

    /** findResources: every file of the namespace under the path prefix */
    void method_14408(class_3264 type, String namespace, String prefix, class_3262.class_7664 consumer);

    /** getNamespaces */
    Set<String> method_14406(class_3264 type);

    /** getId */
    String method_14409();

    @Override
    default void close() {
    }

    /** ResourcePack$ResultConsumer */
    @FunctionalInterface
    interface class_7664 {
        void accept(class_2960 id, class_7367<InputStream> supplier);
    }
}
