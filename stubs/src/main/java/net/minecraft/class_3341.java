// Stand-in for Minecraft's class_3341 (BlockBox): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3341 {
    /** getCenter */
    public class_2338 method_22874() { return null; }
    /** getMinX */
    public int method_35415() { return 0; }
    /** getMinY */
    public int method_35416() { return 0; }
    /** getMinZ */
    public int method_35417() { return 0; }
    /** getMaxX */
    public int method_35418() { return 0; }
    /** getMaxY */
    public int method_35419() { return 0; }
    /** getMaxZ */
    public int method_35420() { return 0; }
}
