// Stand-in for Minecraft's class_8251 (VertexSorter): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_8251 {
    /** BY_Z */
    public static final class_8251 field_43361 = null;
}
