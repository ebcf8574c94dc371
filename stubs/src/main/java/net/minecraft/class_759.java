// Stand-in for Minecraft's class_759 (HeldItemRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_759 {
    /** resetEquipProgress */
    public void method_3215(class_1268 arg0) { }
    /** renderItem */
    public void method_3233(class_1309 arg0, class_1799 arg1, class_811 arg2, boolean arg3, class_4587 arg4, class_4597 arg5, int arg6) { }
}
