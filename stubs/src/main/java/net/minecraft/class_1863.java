// Stand-in for Minecraft's class_1863 (RecipeManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1863 {
    /** setRecipes */
    public void method_20702(Iterable arg0) { }
    /** values */
    public java.util.Collection method_8126() { return null; }
}
