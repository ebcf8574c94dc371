// Stand-in for Minecraft's class_8609 (class_8609): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8609 {
    /** sendPacket */
    public void method_14364(class_2596 arg0) { }
}
