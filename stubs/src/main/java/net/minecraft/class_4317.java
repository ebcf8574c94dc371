// Stand-in for Minecraft's class_4317 (RepairItemRecipe): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4317 {
    /** findPair */
    public com.mojang.datafixers.util.Pair method_58438(class_9694 arg0) { return null; }
}
