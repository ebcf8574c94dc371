// Stand-in for Minecraft's class_117 (LootFunction): a change made to each stack a loot roll yields.
package net.minecraft;

import java.util.function.BiFunction;

public interface class_117 extends BiFunction<class_1799, class_47, class_1799> {
    /** getType */
    class_5339<? extends class_117> method_29321();

    /** LootFunction$Builder */
    @FunctionalInterface
    interface class_118 {
        /** build */
        class_117 method_515();
    }
}
