// Stand-in for Minecraft's class_3468 (Stats): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3468 {
    public static final Object field_15378 = null;
    public static final Object field_15389 = null;
    public static final Object field_15419 = null;
}
