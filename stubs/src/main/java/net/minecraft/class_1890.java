// Stand-in for Minecraft's class_1890 (EnchantmentHelper): edits a stack's enchantments through the component builder.
package net.minecraft;

import java.util.function.Consumer;

public class class_1890 {
    /** apply: enchanted books edit their stored enchantments, other stacks their enchantments. */
    public static class_9304 method_57531(class_1799 stack, Consumer<class_9304.class_9305> applier) {
        class_9331<class_9304> type = method_58117(stack);
        class_9304 current = stack.method_57825(type, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        applier.accept(builder);
        class_9304 result = builder.method_57549();
        stack.method_57379(type, result);
        return result;
    }

    /** getEnchantmentsComponentType */
    public static class_9331<class_9304> method_58117(class_1799 stack) {
        return stack.method_31574(class_1802.field_8598) ? class_9334.field_49643 : class_9334.field_49633;
    }

    /** getEnchantments: the enchantments a stack carries, stored or applied. */
    public static class_9304 method_57532(class_1799 stack) {
        return stack.method_57825(method_58117(stack), class_9304.field_49385);
    }

    /** getLevel */
    public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
        return stack.method_58657().method_57536(enchantment);
    }

    /** hasEnchantments */
    public static boolean method_58118(class_1799 stack) {
        return !method_57532(stack).method_57543();
    }

    /**
     * onTargetDamaged: runs the post-attack effects of the attacker's enchantments; enchantment
     * effects are not part of the stand-in, so there is nothing to run.
     */
    public static void method_60107(class_3218 world, class_1297 target, class_1282 damageSource) {
    }
}
