// Stand-in for Minecraft's class_2349 (FenceGateBlock): a facing gate that opens.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2349 extends class_2383 {
    /** CODEC */
    public static final MapCodec<class_2349> field_46364 = method_54094(class_2349::new);
    /** OPEN */
    public static final class_2746 field_11026 = class_2741.field_12537;

    public class_2349(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043)
                .method_11657(field_11026, false));
    }

    @Override
    protected MapCodec<? extends class_2349> method_53969() {
        return field_46364;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Unlike the game's gate, no powered or in-wall property is declared.
        builder.method_11667(field_11177, field_11026);
    }
}
