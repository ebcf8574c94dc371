// Stand-in for Minecraft's class_2622 (BlockEntityUpdateS2CPacket): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2622 {
    /** create */
    public static class_2622 method_38585(class_2586 arg0) { return null; }
}
