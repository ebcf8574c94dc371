// Stand-in for Minecraft's class_4588 (VertexConsumer): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_4588 {
    /** color */
    default class_4588 method_1336(int arg0, int arg1, int arg2, int arg3) { return null; }
    /** vertex */
    default class_4588 method_22912(float arg0, float arg1, float arg2) { return null; }
    /** texture */
    default class_4588 method_22913(float arg0, float arg1) { return null; }
    /** normal */
    default class_4588 method_22914(float arg0, float arg1, float arg2) { return null; }
    /** vertex */
    default class_4588 method_22918(org.joml.Matrix4f arg0, float arg1, float arg2, float arg3) { return null; }
    /** quad */
    default void method_22919(class_4587.class_4665 arg0, class_777 arg1, float arg2, float arg3, float arg4, float arg5, int arg6, int arg7) { }
    /** light */
    default class_4588 method_22921(int arg0, int arg1) { return null; }
    /** color */
    default class_4588 method_39415(int arg0) { return null; }
    /** overlay */
    default class_4588 method_60796(int arg0, int arg1) { return null; }
    /** light */
    default class_4588 method_60803(int arg0) { return null; }
}
