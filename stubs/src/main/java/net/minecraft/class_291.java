// Stand-in for Minecraft's class_291 (VertexBuffer): holds the last uploaded mesh; draw does nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_291 implements AutoCloseable {
    private final class_291.class_8555 usage;
    private class_9801 uploaded;

    public class_291(class_291.class_8555 usage) {
        this.usage = usage;
    }

    /** upload */
    public void method_1352(class_9801 data) {
        this.uploaded = data;
        data.close();
    }

    /** bind */
    public void method_1353() {
    }

    /** unbind */
    public static void method_1354() {
    }

    /** draw */
    public void method_34427(Matrix4f viewMatrix, Matrix4f projectionMatrix, class_5944 program) {
    }

    /** draw */
    public void method_35665() {
    }

    /** isClosed */
    public boolean method_43444() {
        return false;
    }

    @Override
    public void close() {
    }

    /** VertexBuffer$Usage */
    public enum class_8555 {
        /** STATIC */
        field_44793,
        /** DYNAMIC */
        field_44794;
    }
}
