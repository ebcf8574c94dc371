// Stand-in for Minecraft's class_5629 (class_5629): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5629 {
    /** sendPacket */
    public void method_14364(class_2596 arg0) { }
    /** getPlayer */
    public class_3222 method_32311() { return null; }
}
