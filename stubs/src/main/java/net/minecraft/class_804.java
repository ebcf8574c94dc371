// Stand-in for Minecraft's class_804 (Transformation): one display transform: rotation, translation, scale.
package net.minecraft;

import org.joml.Vector3f;

public class class_804 {
    /** IDENTITY */
    public static final class_804 field_4284 = new class_804(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
    /** rotation */
    public final Vector3f field_4287;
    /** translation */
    public final Vector3f field_4286;
    /** scale */
    public final Vector3f field_4285;

    public class_804(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.field_4287 = new Vector3f(rotation);
        this.field_4286 = new Vector3f(translation);
        this.field_4285 = new Vector3f(scale);
    }
}
