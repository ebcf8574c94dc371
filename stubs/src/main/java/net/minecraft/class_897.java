// Stand-in for Minecraft's class_897 (EntityRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_897 {
    /** shadowRadius */
    public float field_4673;
    /** dispatcher */
    public class_898 field_4676;
    /** getLight */
    public int method_24088(class_1297 arg0, float arg1) { return 0; }
    /** renderLabelIfPresent */
    public void method_3926(class_1297 arg0, class_2561 arg1, class_4587 arg2, class_4597 arg3, int arg4, float arg5) { }
    /** getTexture */
    public class_2960 method_3931(class_1297 arg0) { return null; }
}
