// Stand-in for Minecraft's class_4264 (PressableWidget): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4264 {
    /** onPress */
    public void method_25306() { }
}
