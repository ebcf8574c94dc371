// Stand-in for Minecraft's class_167 (AdvancementProgress): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_167 {
    /** getUnobtainedCriteria */
    public Iterable method_731() { return null; }
    /** isDone */
    public boolean method_740() { return false; }
}
