// Stand-in for Minecraft's class_1320 (EntityAttribute): an attribute with its default value and bounds.
package net.minecraft;

/** An entity attribute: translation key, default value and the range values are clamped to. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double minValue;
    private final double maxValue;
    private boolean tracked;

    /** An unbounded attribute. */
    protected class_1320(String translationKey, double fallback) {
        this(translationKey, fallback, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /** A bounded attribute (the game's ClampedEntityAttribute). */
    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.minValue = min;
        this.maxValue = max;
    }

    /** getDefaultValue */
    public double method_6169() { return fallback; }
    /** clamp */
    public double method_6165(double value) {
        return Double.isNaN(value) ? minValue : Math.max(minValue, Math.min(maxValue, value));
    }
    /** isTracked */
    public boolean method_6168() { return tracked; }
    /** setTracked */
    public class_1320 method_26829(boolean tracked) { this.tracked = tracked; return this; }
    /** getTranslationKey */
    public String method_26830() { return translationKey; }
    /** getFormatting: blue for a rise, red for a fall. */
    public class_124 method_60494(boolean addition) { return addition ? class_124.field_1078 : class_124.field_1061; }
}
