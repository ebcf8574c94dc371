// Stand-in for Minecraft's class_8059 (SmithingRecipe): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8059 {
    /** testBase */
    public boolean method_48454(class_1799 arg0) { return false; }
}
