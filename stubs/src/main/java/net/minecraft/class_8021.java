// Stand-in for Minecraft's class_8021 (class_8021): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8021 {
    /** getHeight */
    public int method_25364() { return 0; }
    /** getWidth */
    public int method_25368() { return 0; }
    /** setY */
    public void method_46419(int arg0) { }
    /** setX */
    public void method_46421(int arg0) { }
    /** getX */
    public int method_46426() { return 0; }
    /** getY */
    public int method_46427() { return 0; }
}
