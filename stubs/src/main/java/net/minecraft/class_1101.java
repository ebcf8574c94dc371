// Stand-in for Minecraft's class_1101 (MovingSoundInstance): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1101 {
    /** setDone */
    public void method_24876() { }
}
