// Stand-in for Minecraft's class_922 (LivingEntityRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_922 {
    /** scale */
    public void method_4042(class_1309 arg0, class_4587 arg1, float arg2) { }
    /** addFeature */
    public boolean method_4046(class_3887 arg0) { return false; }
    /** setupTransforms */
    public void method_4058(class_1309 arg0, class_4587 arg1, float arg2, float arg3, float arg4, float arg5) { }
}
