// Stand-in for Minecraft's class_3929 (HandledScreens): keeps which screen opens for each screen handler type, and opens it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<Object, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    /** register */
    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(
            class_3917 type, class_3929.class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** Stand-in helper: shows the registered screen for a handler that is already built (as Fabric's extended factories do). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean standInOpen(class_3917 type, class_1703 handler, class_310 client, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        if (provider == null) return false;
        class_437 screen = (class_437) provider.create(handler, client.field_1724.method_31548(), title);
        client.field_1724.field_7512 = handler;
        client.method_1507(screen);
        return true;
    }

    /** Whether a screen is registered for this type (stand-in helper). */
    public static boolean standInHasProvider(class_3917 type) {
        return PROVIDERS.containsKey(type);
    }

    /** HandledScreens$Provider */
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        /** create */
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
