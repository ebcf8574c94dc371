// Stand-in for Minecraft's class_778 (class_778): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_778 {
    /** render */
    public void method_3374(class_1920 arg0, class_1087 arg1, class_2680 arg2, class_2338 arg3, class_4587 arg4, class_4588 arg5, boolean arg6, class_5819 arg7, long arg8, int arg9) { }
}
