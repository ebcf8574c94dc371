// Stand-in for Minecraft's class_437 (Screen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_437 {
    /** title */
    public class_2561 field_22785;
    /** client */
    public class_310 field_22787;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    public class_327 field_22793;
    /** tick */
    public void method_25393() { }
    /** close */
    public void method_25419() { }
    /** renderBackground */
    public void method_25420(class_332 arg0, int arg1, int arg2, float arg3) { }
    /** shouldPause */
    public boolean method_25421() { return false; }
    /** init */
    public void method_25426() { }
    /** addSelectableChild */
    public class_364 method_25429(class_364 arg0) { return null; }
    /** removed */
    public void method_25432() { }
    /** getTitle */
    public class_2561 method_25440() { return null; }
    /** hasShiftDown */
    public static boolean method_25442() { return false; }
    /** addDrawableChild */
    public class_364 method_37063(class_364 arg0) { return null; }
    /** clearAndInit */
    public void method_41843() { }
    /** setTooltip */
    public void method_47414(java.util.List arg0) { }
    /** setInitialFocus */
    public void method_48265(class_364 arg0) { }
    /** renderInGameBackground */
    public void method_52752(class_332 arg0) { }
}
