// Stand-in for Minecraft's class_1335 (MoveControl): where a mob wants to go; it turns the mob that way (no movement here).
package net.minecraft;

public class class_1335 {
    /** entity */
    protected final class_1308 field_6371;
    /** targetX */
    protected double field_6370;
    /** targetY */
    protected double field_6369;
    /** targetZ */
    protected double field_6367;
    /** speed */
    protected double field_6372;
    private boolean moving;

    public class_1335(class_1308 entity) { this.field_6371 = entity; }

    /** moveTo */
    public void method_6239(double x, double y, double z, double speed) {
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        field_6372 = speed;
        moving = true;
    }
    /** isMoving */
    public boolean method_6241() { return moving; }

    /** tick: turns the mob toward the target, at most 90 degrees a tick; nothing moves. */
    public void method_6240() {
        if (!moving) return;
        moving = false;
        double dx = field_6370 - field_6371.method_23317();
        double dz = field_6367 - field_6371.method_23321();
        if (dx * dx + dz * dz < 2.5E-7) return;
        float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
        field_6371.method_36456(method_6238(field_6371.method_36454(), yaw, 90.0F));
    }

    /** wrapDegrees: from turned toward to by at most max, kept within 0..360. */
    protected float method_6238(float from, float to, float max) {
        float f = class_3532.method_15393(to - from);
        if (f > max) f = max;
        if (f < -max) f = -max;
        float g = from + f;
        if (g < 0.0F) g += 360.0F;
        else if (g > 360.0F) g -= 360.0F;
        return g;
    }
}
