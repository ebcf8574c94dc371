// Stand-in for Minecraft's class_703 (Particle): a particle's position, velocity, scale and age; it moves each tick but is never drawn.
package net.minecraft;

public abstract class class_703 {
    /** world */
    protected final class_638 field_3851;
    /** x */
    protected double field_3874;
    /** y */
    protected double field_3854;
    /** z */
    protected double field_3871;
    /** velocityX */
    protected double field_3852;
    /** velocityY */
    protected double field_3869;
    /** velocityZ */
    protected double field_3850;
    /** age */
    protected int field_3866;
    /** maxAge */
    protected int field_3847;
    /** dead */
    protected boolean field_3843;
    /** scale (stand-in keeps one factor) */
    protected float standInScale = 1.0F;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        this.field_3847 = 20;
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    /** scale */
    public class_703 method_3087(float scale) {
        this.standInScale *= scale;
        return this;
    }

    /** setVelocity */
    public void method_34753(double velocityX, double velocityY, double velocityZ) {
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    /** setMaxAge */
    public void method_3077(int maxAge) {
        this.field_3847 = maxAge;
    }

    /** tick: moves by its velocity and ages. */
    public void method_3070() {
        if (this.field_3866++ >= this.field_3847) {
            method_3085();
            return;
        }
        this.field_3874 += this.field_3852;
        this.field_3854 += this.field_3869;
        this.field_3871 += this.field_3850;
    }

    /** markDead */
    public void method_3085() {
        this.field_3843 = true;
    }

    /** isAlive */
    public boolean method_3086() {
        return !this.field_3843;
    }

    /** A particle with no drawing of its own (what the stand-in manager makes for every effect). */
    static final class Plain extends class_703 {
        final class_2394 effect;

        Plain(class_638 world, class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
            super(world, x, y, z, vx, vy, vz);
            this.effect = effect;
        }
    }
}
