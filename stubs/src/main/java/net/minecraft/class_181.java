// Stand-in for Minecraft's class_181 (LootContextParameters): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_181 {
    public static final class_169<Object> field_1226 = null;
    public static final class_169<Object> field_24424 = null;
}
