// Stand-in for Minecraft's class_374 (ToastManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_374 {
    /** draw */
    public void method_1996(class_332 arg0) { }
}
