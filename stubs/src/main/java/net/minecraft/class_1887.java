// Stand-in for Minecraft's class_1887 (Enchantment): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1887 {
    /** ENTRY_CODEC */
    public static final com.mojang.serialization.Codec field_51644 = null;
    /** ENTRY_PACKET_CODEC */
    public static final class_9139 field_51950 = null;
    /** canBeCombined */
    public static boolean method_60033(class_6880 arg0, class_6880 arg1) { return false; }
    /** isSupportedItem */
    public boolean method_60046(class_1799 arg0) { return false; }
    /** getMaxLevel */
    public int method_8183() { return 0; }
}
