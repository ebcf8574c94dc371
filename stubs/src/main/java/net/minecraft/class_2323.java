// Stand-in for Minecraft's class_2323 (DoorBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2323 {
    /** HALF */
    public static final class_2754 field_10946 = null;
}
