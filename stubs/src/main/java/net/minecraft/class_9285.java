// Stand-in for Minecraft's class_9285 (AttributeModifiersComponent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9285 {
    /** DEFAULT */
    public static final class_9285 field_49326 = null;
    /** DECIMAL_FORMAT */
    public static final java.text.DecimalFormat field_49329 = null;
    /** applyModifiers */
    public void method_57482(class_1304 arg0, java.util.function.BiConsumer arg1) { }
    /** withShowInTooltip */
    public class_9285 method_58423(boolean arg0) { return null; }
    /** applyModifiers */
    public void method_60618(class_9274 arg0, java.util.function.BiConsumer arg1) { }
}
