// Stand-in for Minecraft's class_8934: something placed in a world at a block position.
package net.minecraft;

public interface class_8934 {
    /** getWorld */
    class_1937 method_10997();

    /** getPos */
    class_2338 method_11016();
}
