// Stand-in for Minecraft's class_5616 (BlockEntityRendererFactories): keeps the renderer factory registered for each block entity type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new LinkedHashMap<>();

    /** register */
    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) {
        FACTORIES.put(type, factory);
    }

    /** The factory registered for a type, or null (stand-in helper). */
    public static class_5614<?> standInFactory(class_2591<?> type) {
        return FACTORIES.get(type);
    }

    /** Every registered factory (stand-in helper). */
    public static Map<class_2591<?>, class_5614<?>> standInFactories() {
        return java.util.Collections.unmodifiableMap(FACTORIES);
    }
}
