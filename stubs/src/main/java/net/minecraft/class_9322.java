// Stand-in for Minecraft's class_9322 (class_9322): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9322 {
    /** get */
    public Object method_57824(class_9331 arg0) { return null; }
    /** getOrDefault */
    public Object method_57825(class_9331 arg0, Object arg1) { return null; }
}
