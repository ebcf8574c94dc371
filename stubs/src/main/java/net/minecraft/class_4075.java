// Stand-in for Minecraft's class_4075 (class_4075): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4075 {
    /** getSprite */
    public class_1058 method_18667(class_2960 arg0) { return null; }
}
