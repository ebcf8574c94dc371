// Stand-in for Minecraft's class_4863 (AbstractPlantPartBlock): a part of a plant that grows in one direction (vines, kelp).
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_4863 extends class_2248 {
    /** growthDirection */
    protected final class_2350 field_22507;
    /** tickWater */
    protected final boolean field_22508;
    /** outlineShape */
    protected final class_265 field_22509;

    protected class_4863(class_4970.class_2251 settings, class_2350 growthDirection, class_265 outlineShape, boolean tickWater) {
        super(settings);
        this.field_22507 = growthDirection;
        this.field_22509 = outlineShape;
        this.field_22508 = tickWater;
    }

    @Override
    protected abstract MapCodec<? extends class_4863> method_53969();

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_22509;
    }

    /** canPlaceAt: it must hang from, or stand on, the block behind its growth. */
    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        class_2338 behind = pos.method_10093(field_22507.method_10153());
        class_2680 support = world.method_8320(behind);
        return support.method_27852(this) || support.method_26206(world, behind, field_22507);
    }
}
