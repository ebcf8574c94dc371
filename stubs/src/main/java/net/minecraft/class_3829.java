// Stand-in for Minecraft's class_3829 (class_3829): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3829 {
    /** clear */
    public void method_5448() { }
}
