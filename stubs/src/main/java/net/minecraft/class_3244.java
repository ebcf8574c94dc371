// Stand-in for Minecraft's class_3244 (ServerPlayNetworkHandler): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3244 {
    /** requestedTeleportPos */
    public class_243 field_14119;
}
