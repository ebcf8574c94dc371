// Stand-in for Minecraft's class_173 (LootContextTypes): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_173 {
    public static final class_176 field_1172 = null;
    public static final class_176 field_50217 = null;
}
