// Stand-in for Minecraft's class_5424 (LunarWorldView): the moon phase and sky angle of a world, from its time of day.
package net.minecraft;

public interface class_5424 extends class_4538 {
    /** MOON_SIZES by phase */
    float[] MOON_SIZES = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};

    /** getLunarTime: the time of day */
    long method_30271();

    /** getMoonPhase */
    default int method_30273() { return (int) (method_30271() / 24000L % 8L + 8L) % 8; }

    /** getMoonSize */
    default float method_30272() { return MOON_SIZES[method_30273()]; }

    /** getSkyAngle */
    default float method_30274(float tickDelta) { return method_8597().method_28528(method_30271()); }
}
