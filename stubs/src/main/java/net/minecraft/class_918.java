// Stand-in for Minecraft's class_918 (ItemRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_918 {
    /** renderItem */
    public void method_23178(class_1799 arg0, class_811 arg1, int arg2, int arg3, class_4587 arg4, class_4597 arg5, class_1937 arg6, int arg7) { }
    /** renderItem */
    public void method_23179(class_1799 arg0, class_811 arg1, boolean arg2, class_4587 arg3, class_4597 arg4, int arg5, int arg6, class_1087 arg7) { }
    /** getModel */
    public class_1087 method_4019(class_1799 arg0, class_1937 arg1, class_1309 arg2, int arg3) { return null; }
}
