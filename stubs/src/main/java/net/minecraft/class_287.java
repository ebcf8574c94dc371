// Stand-in for Minecraft's class_287 (BufferBuilder): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_287 {
    /** end */
    public class_9801 method_60800() { return null; }
}
