// Stand-in for Minecraft's class_2629 (BossBarS2CPacket): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2629 {
    /** add */
    public static class_2629 method_34089(class_1259 arg0) { return null; }
    /** remove */
    public static class_2629 method_34090(java.util.UUID arg0) { return null; }
}
