// Stand-in for Minecraft's class_2248 (Block): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2248 {
    /** stateManager */
    public class_2689 field_10647;
    /** getSlipperiness */
    public float method_9499() { return 0; }
    /** isFaceFullSquare */
    public static boolean method_9501(class_265 arg0, class_2350 arg1) { return false; }
    /** postProcessState */
    public static class_2680 method_9510(class_2680 arg0, class_1936 arg1, class_2338 arg2) { return null; }
    /** appendProperties */
    public void method_9515(class_2689.class_2690 arg0) { }
    /** getName */
    public class_5250 method_9518() { return null; }
    /** createCuboidShape */
    public static class_265 method_9541(double arg0, double arg1, double arg2, double arg3, double arg4, double arg5) { return null; }
    /** getDefaultState */
    public class_2680 method_9564() { return null; }
    /** dropStack */
    public static void method_9577(class_1937 arg0, class_2338 arg1, class_1799 arg2) { }
    /** setDefaultState */
    public void method_9590(class_2680 arg0) { }
    /** getPlacementState */
    public class_2680 method_9605(class_1750 arg0) { return null; }
}
