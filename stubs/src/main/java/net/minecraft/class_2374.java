// Stand-in for Minecraft's class_2374 (Position): something with double x, y, z.
package net.minecraft;

public interface class_2374 {
    /** getX */
    double method_10216();

    /** getY */
    double method_10214();

    /** getZ */
    double method_10215();
}
