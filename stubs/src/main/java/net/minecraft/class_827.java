// Stand-in for Minecraft's class_827 (BlockEntityRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_827 {
    /** getRenderDistance */
    default int method_33893() { return 0; }
    /** render */
    default void method_3569(class_2586 arg0, float arg1, class_4587 arg2, class_4597 arg3, int arg4, int arg5) { }
}
