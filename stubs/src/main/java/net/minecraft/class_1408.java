// Stand-in for Minecraft's class_1408 (class_1408): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1408 {
    /** stop */
    public void method_6340() { }
}
