// Stand-in for Minecraft's class_293 (VertexFormat): a named vertex layout; only its name and size matter here.
package net.minecraft;

public class class_293 {
    private final String name;
    private final int vertexSizeBytes;

    public class_293(String name, int vertexSizeBytes) {
        this.name = name;
        this.vertexSizeBytes = vertexSizeBytes;
    }

    /** getVertexSizeByte */
    public int method_1362() {
        return vertexSizeBytes;
    }

    @Override
    public String toString() {
        return "VertexFormat[" + name + "]";
    }

    /** VertexFormat$DrawMode */
    public enum class_5596 {
        /** LINES */
        field_27377,
        /** LINE_STRIP */
        field_27378,
        /** DEBUG_LINES */
        field_29344,
        /** DEBUG_LINE_STRIP */
        field_29345,
        /** TRIANGLES */
        field_27379,
        /** TRIANGLE_STRIP */
        field_27380,
        /** TRIANGLE_FAN */
        field_27381,
        /** QUADS */
        field_27382;
    }
}
