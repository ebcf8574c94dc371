// Stand-in for Minecraft's class_5481 (OrderedText): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5481 {
    /** EMPTY */
    public static final class_5481 field_26385 = null;
}
