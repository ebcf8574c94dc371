// Stand-in for Minecraft's class_3915 (Property): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3915 {
    /** set */
    public void method_17404(int arg0) { }
}
