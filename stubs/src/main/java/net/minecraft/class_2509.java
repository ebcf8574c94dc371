// Stand-in for Minecraft's class_2509 (NbtOps): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2509 {
    /** INSTANCE */
    public static final class_2509 field_11560 = null;
}
