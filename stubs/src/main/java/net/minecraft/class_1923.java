// Stand-in for Minecraft's class_1923 (ChunkPos): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1923 {
    /** z */
    public int field_9180;
    /** x */
    public int field_9181;
    /** toLong */
    public static long method_37232(class_2338 arg0) { return (long) 0; }
    /** getStartX */
    public int method_8326() { return 0; }
    /** getEndX */
    public int method_8327() { return 0; }
    /** getStartZ */
    public int method_8328() { return 0; }
    /** getEndZ */
    public int method_8329() { return 0; }
}
