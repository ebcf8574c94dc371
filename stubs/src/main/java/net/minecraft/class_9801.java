// Stand-in for Minecraft's class_9801 (BuiltBuffer): a finished mesh: its draw mode, format and vertex count.
package net.minecraft;

public class class_9801 implements AutoCloseable {
    private final class_293.class_5596 drawMode;
    private final class_293 format;
    private final int vertexCount;

    public class_9801(class_293.class_5596 drawMode, class_293 format, int vertexCount) {
        this.drawMode = drawMode;
        this.format = format;
        this.vertexCount = vertexCount;
    }

    /** The number of vertices (stand-in helper). */
    public int standInVertexCount() {
        return vertexCount;
    }

    /** The draw mode (stand-in helper). */
    public class_293.class_5596 standInDrawMode() {
        return drawMode;
    }

    /** The format (stand-in helper). */
    public class_293 standInFormat() {
        return format;
    }

    @Override
    public void close() {
    }
}
