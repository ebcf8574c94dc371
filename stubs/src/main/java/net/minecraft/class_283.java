// Stand-in for Minecraft's class_283 (PostEffectPass): one pass of a post chain, its program loaded from JSON; render draws nothing.
package net.minecraft;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import org.joml.Matrix4f;

public class class_283 implements AutoCloseable {
    private final class_280 program;
    /** input */
    public final class_276 field_1536;
    /** output */
    public final class_276 field_1538;
    private final List<String> auxNames = new ArrayList<>();
    private Matrix4f projectionMatrix = new Matrix4f();

    public class_283(class_5912 resourceFactory, String programName, class_276 input, class_276 output, boolean linear)
            throws IOException {
        this.program = new class_280(resourceFactory, programName);
        this.field_1536 = input;
        this.field_1538 = output;
    }

    /** addAuxTarget */
    public void method_1292(String name, IntSupplier textureIdSupplier, int width, int height) {
        this.auxNames.add(name);
    }

    /** setProjectionMatrix */
    public void method_1291(Matrix4f projectionMatrix) {
        this.projectionMatrix = projectionMatrix;
    }

    /** render: nothing is drawn. */
    public void method_1293(float time) {
    }

    /** getProgram */
    public class_280 method_1295() {
        return this.program;
    }

    /** getName */
    public String method_1294() {
        return this.program.method_1274();
    }

    @Override
    public void close() {
        this.program.close();
    }
}
