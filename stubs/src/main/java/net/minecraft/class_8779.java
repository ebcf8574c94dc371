// Stand-in for Minecraft's class_8779 (AdvancementEntry): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8779 {
    /** id */
    public class_2960 comp_1919;
    /** id */
    public class_2960 comp_1919() { return null; }
}
