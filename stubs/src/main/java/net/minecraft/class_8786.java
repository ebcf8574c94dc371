// Stand-in for Minecraft's class_8786 (RecipeEntry): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8786 {
    /** id */
    public class_2960 comp_1932;
    /** value */
    public class_1860 comp_1933;
    /** id */
    public class_2960 comp_1932() { return null; }
    /** value */
    public class_1860 comp_1933() { return null; }
}
