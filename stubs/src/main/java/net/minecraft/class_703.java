// Stand-in for Minecraft's class_703 (Particle): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_703 {
    /** scale */
    public class_703 method_3087(float arg0) { return null; }
    /** setVelocity */
    public void method_34753(double arg0, double arg1, double arg2) { }
}
