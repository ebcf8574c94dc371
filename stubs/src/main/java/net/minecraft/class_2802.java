// Stand-in for Minecraft's class_2802 (class_2802): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2802 {
    /** isChunkLoaded */
    public boolean method_12123(int arg0, int arg1) { return false; }
}
