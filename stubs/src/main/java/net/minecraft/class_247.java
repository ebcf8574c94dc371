// Stand-in for Minecraft's class_247 (BooleanBiFunction): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_247 {
    /** AND */
    public static final class_247 field_16896 = null;
}
