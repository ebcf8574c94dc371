// Stand-in for Minecraft's class_2553 (LilyPadBlock): a flat plant that floats on still water.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2553 extends class_2261 {
    /** CODEC */
    public static final MapCodec<class_2553> field_46384 = method_54094(class_2553::new);

    public class_2553(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<class_2553> method_53969() {
        return field_46384;
    }

    @Override
    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {
        // Any fluid passes, not only water, and the space above goes unchecked, unlike Minecraft.
        return !world.method_8316(pos).method_15769() || floor.method_27852(class_2246.field_10295);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(1, 0, 1, 15, 1.5, 15);
    }
}
