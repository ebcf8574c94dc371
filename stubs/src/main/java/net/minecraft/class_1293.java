// Stand-in for Minecraft's class_1293 (StatusEffectInstance): one active effect with its duration and amplifier.
package net.minecraft;

/** An active status effect: type, remaining duration (-1 = infinite) and amplifier. */
public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    private final boolean showIcon;

    public class_1293(class_6880<class_1291> type) { this(type, 0, 0); }

    public class_1293(class_6880<class_1291> type, int duration) { this(type, duration, 0); }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true, true);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this(type, duration, amplifier, ambient, showParticles, showParticles);
    }

    public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
    }

    /** getEffectType */
    public class_6880<class_1291> method_5579() { return type; }
    /** getDuration */
    public int method_5584() { return duration; }
    /** getAmplifier */
    public int method_5578() { return amplifier; }
    /** isAmbient */
    public boolean method_5591() { return ambient; }
    /** shouldShowParticles */
    public boolean method_5581() { return showParticles; }
    /** shouldShowIcon */
    public boolean method_5592() { return showIcon; }
    /** isInfinite */
    public boolean method_48559() { return duration == -1; }
    /** equals: whether this is an instance of the given effect. */
    public boolean method_55654(class_6880<class_1291> effect) { return type.method_55838(effect); }

    /** upgrade: takes the stronger amplifier, or the longer duration at the same amplifier. */
    public boolean method_5590(class_1293 that) {
        boolean changed = false;
        if (that.amplifier > amplifier) { amplifier = that.amplifier; duration = that.duration; changed = true; }
        else if (that.amplifier == amplifier && (that.duration == -1 || (duration != -1 && that.duration > duration))) {
            duration = that.duration; changed = true;
        }
        return changed;
    }

    /** update: runs the effect's tick and counts the duration down; false once it has run out. */
    public boolean method_5585(class_1309 entity, Runnable onOverwrite) {
        if (duration == 0) return false;
        class_1291 effect = type.comp_349();
        if (effect.method_5552(duration, amplifier) && !effect.method_5572(entity, amplifier)) return false;
        if (duration > 0) duration--;
        return duration != 0;
    }

    @Override
    public String toString() { return type.method_55840() + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
