// Stand-in for Minecraft's class_5743 (DustColorTransitionParticleEffect): dust that fades from one colour to another.
package net.minecraft;

import org.joml.Vector3f;

public class class_5743 implements class_2394 {
    private final Vector3f from;
    private final Vector3f to;
    private final float scale;

    public class_5743(Vector3f from, Vector3f to, float scale) {
        this.from = from;
        this.to = to;
        this.scale = scale;
    }

    /** getFromColor */
    public Vector3f method_33283() { return from; }

    /** getToColor */
    public Vector3f method_33284() { return to; }

    /** getScale */
    public float method_33285() { return scale; }

    @Override
    public class_2396<class_5743> method_10295() { return class_2398.field_28079; }
}
