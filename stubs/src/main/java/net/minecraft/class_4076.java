// Stand-in for Minecraft's class_4076 (ChunkSectionPos): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4076 {
    /** getSectionCoord */
    public static int method_18675(int arg0) { return 0; }
    /** getSectionCoordFloored */
    public static int method_42615(double arg0) { return 0; }
}
