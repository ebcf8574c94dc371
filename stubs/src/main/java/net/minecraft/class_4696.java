// Stand-in for Minecraft's class_4696 (RenderLayers): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4696 {
    /** getBlockLayer */
    public static class_1921 method_23679(class_2680 arg0) { return null; }
    /** getEntityBlockLayer */
    public static class_1921 method_23683(class_2680 arg0, boolean arg1) { return null; }
    /** getMovingBlockLayer */
    public static class_1921 method_29359(class_2680 arg0) { return null; }
}
