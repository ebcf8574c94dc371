// Stand-in for Minecraft's class_47 (LootContext): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_47 {
    /** activeEntries */
    public java.util.Set field_927;
    /** getRandom */
    public class_5819 method_294() { return null; }
    /** get */
    public Object method_296(class_169 arg0) { return null; }
    /** getWorld */
    public class_3218 method_299() { return null; }

    /** LootContext$Entry */
    public static class class_8487 {
    }
}
