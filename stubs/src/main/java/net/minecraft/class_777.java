// Stand-in for Minecraft's class_777 (BakedQuad): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_777 {
    /** getVertexData */
    public int[] method_3357() { return null; }
    /** getColorIndex */
    public int method_3359() { return 0; }
    /** hasColor */
    public boolean method_3360() { return false; }
}
