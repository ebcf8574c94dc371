// Stand-in for Minecraft's class_324 (BlockColors): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_324 {
    /** getColor */
    public int method_1697(class_2680 arg0, class_1920 arg1, class_2338 arg2, int arg3) { return 0; }
}
