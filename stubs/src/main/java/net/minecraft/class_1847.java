// Stand-in for Minecraft's class_1847 (Potions): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1847 {
    public static final class_6880<class_1842> field_8963 = null;
}
