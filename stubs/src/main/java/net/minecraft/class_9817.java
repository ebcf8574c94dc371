// Stand-in for Minecraft's class_9817 (class_9817): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9817 {
    /** canBeLeashed */
    public boolean method_5931() { return false; }
}
