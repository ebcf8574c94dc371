// Stand-in for Minecraft's class_9381 (EntityEffectParticleEffect): an effect swirl particle with an ARGB colour.
package net.minecraft;

public class class_9381 implements class_2394 {
    private final class_2396<class_9381> type;
    private final int color;

    private class_9381(class_2396<class_9381> type, int color) {
        this.type = type;
        this.color = color;
    }

    /** create */
    public static class_9381 method_58256(class_2396<class_9381> type, int argb) { return new class_9381(type, argb); }

    /** getColor (ARGB) */
    public int method_58257() { return color; }

    @Override
    public class_2396<class_9381> method_10295() { return type; }
}
