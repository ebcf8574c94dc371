// Stand-in for Minecraft's class_5281 (class_5281): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5281 {
    /** getSeed */
    public long method_8412() { return (long) 0; }
}
