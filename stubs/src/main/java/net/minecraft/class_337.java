// Stand-in for Minecraft's class_337 (class_337): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_337 {
    /** handlePacket */
    public void method_1795(class_2629 arg0) { }
}
