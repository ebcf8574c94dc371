// Stand-in for Minecraft's class_2323 (DoorBlock): a two-high door that faces, opens and has a lower and upper half.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2323 extends class_2248 {
    /** CODEC */
    public static final MapCodec<class_2323> field_46338 = method_54094(class_2323::new);
    /** FACING */
    public static final class_2753 field_10938 = class_2383.field_11177;
    /** OPEN */
    public static final class_2746 field_10945 = class_2741.field_12537;
    /** HALF */
    public static final class_2754 field_10946 = class_2741.field_12533;

    public class_2323(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10938, class_2350.field_11043)
                .method_11657(field_10945, false).method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    protected MapCodec<? extends class_2323> method_53969() {
        return field_46338;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945);
    }
}
