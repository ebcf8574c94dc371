// Stand-in for Minecraft's class_702 (class_702): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_702 {
    /** addParticle */
    public class_703 method_3056(class_2394 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6) { return null; }
}
