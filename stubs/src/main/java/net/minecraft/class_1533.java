// Stand-in for Minecraft's class_1533 (ItemFrameEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1533 {
    /** setHeldItemStack */
    public void method_6933(class_1799 arg0, boolean arg1) { }
    /** getHeldItemStack */
    public class_1799 method_6940() { return null; }
}
