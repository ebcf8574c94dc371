// Stand-in for Minecraft's class_120 (ConditionalLootFunction): a loot function that runs only when its conditions hold.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

import com.mojang.datafixers.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class class_120 implements class_117 {
    /** conditions */
    protected final List<class_5341> field_1047;
    /** predicate: all conditions together. */
    private final Predicate<class_47> field_1046;

    protected class_120(List<class_5341> conditions) {
        this.field_1047 = List.copyOf(conditions);
        this.field_1046 = context -> field_1047.stream().allMatch(condition -> condition.test(context));
    }

    /** addConditionsField: the "conditions" list every conditional function's codec starts with. */
    protected static <T extends class_120> Products.P1<RecordCodecBuilder.Mu<T>, List<class_5341>> method_53344(
            RecordCodecBuilder.Instance<T> instance) {
        return instance.group(class_5341.field_51809.listOf().optionalFieldOf("conditions", List.of())
                .forGetter(function -> function.field_1047));
    }

    @Override
    public abstract class_5339<? extends class_120> method_29321();

    /** process */
    protected abstract class_1799 method_522(class_1799 stack, class_47 context);

    @Override
    public final class_1799 apply(class_1799 stack, class_47 context) {
        return field_1046.test(context) ? method_522(stack, context) : stack;
    }
}
