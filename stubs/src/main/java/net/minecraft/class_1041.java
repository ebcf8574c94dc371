// Stand-in for Minecraft's class_1041 (Window): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1041 {
    /** calculateScaleFactor */
    public int method_4476(int arg0, boolean arg1) { return 0; }
    /** getFramebufferWidth */
    public int method_4489() { return 0; }
    /** getHandle */
    public long method_4490() { return (long) 0; }
    /** getScaleFactor */
    public double method_4495() { return 0; }
    /** getFramebufferHeight */
    public int method_4506() { return 0; }
}
