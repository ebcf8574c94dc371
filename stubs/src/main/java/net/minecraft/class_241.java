// Stand-in for Minecraft's class_241 (Vec2f): a pair of floats (a rotation: pitch x, yaw y).
package net.minecraft;

public class class_241 {
    /** x */
    public final float field_1343;
    /** y */
    public final float field_1342;

    public class_241(float x, float y) {
        this.field_1343 = x;
        this.field_1342 = y;
    }
}
