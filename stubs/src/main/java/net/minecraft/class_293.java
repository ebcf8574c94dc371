// Stand-in for Minecraft's class_293 (VertexFormat): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_293 {

    /** VertexFormat$DrawMode */
    public enum class_5596 {
        field_27381, field_27382;
    }
}
