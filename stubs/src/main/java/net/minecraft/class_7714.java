// Stand-in for Minecraft's class_7714 (ChiseledBookshelfBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7714 {
    /** SLOT_OCCUPIED_PROPERTIES */
    public static final java.util.List field_41308 = null;
}
