// Stand-in for Minecraft's class_1945 (class_1945): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1945 {
    /** spawnEntity */
    public boolean method_8649(class_1297 arg0) { return false; }
    /** removeBlock */
    public boolean method_8650(class_2338 arg0, boolean arg1) { return false; }
    /** setBlockState */
    public boolean method_8652(class_2338 arg0, class_2680 arg1, int arg2) { return false; }
}
