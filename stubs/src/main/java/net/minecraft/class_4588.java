// Stand-in for Minecraft's class_4588 (VertexConsumer): takes vertex data; implementations here keep or drop it.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Unlike Minecraft, where the quad default writes the baked quad's four vertices with their color,
 * light and overlay, the quad default in this stub has an empty body and emits nothing.
 */
public interface class_4588 {
    /** vertex */
    class_4588 method_22912(float x, float y, float z);

    /** color */
    class_4588 method_1336(int red, int green, int blue, int alpha);

    /** texture */
    class_4588 method_22913(float u, float v);

    /** overlay */
    class_4588 method_60796(int u, int v);

    /** light */
    class_4588 method_22921(int u, int v);

    /** normal */
    class_4588 method_22914(float x, float y, float z);

    /** vertex (transformed) */
    default class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f v = matrix.transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x(), v.y(), v.z());
    }

    /** vertex (entry) */
    default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        return method_22918(pose.method_23761(), x, y, z);
    }

    /** color (argb) */
    default class_4588 method_39415(int argb) {
        return method_1336(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24);
    }

    /** color (floats) */
    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    /** light (packed) */
    default class_4588 method_60803(int uv) {
        return method_22921(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    /** overlay (packed) */
    default class_4588 method_22922(int uv) {
        return method_60796(uv & 0xFFFF, uv >> 16 & 0xFFFF);
    }

    /** normal (entry) */
    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        Vector3f n = pose.method_23762().transform(x, y, z, new Vector3f());
        return method_22914(n.x(), n.y(), n.z());
    }

    /** quad: no mesh is built here. */
    default void method_22919(class_4587.class_4665 pose, class_777 quad, float red, float green, float blue,
                              float alpha, int light, int overlay) {
    }

    /** A consumer that drops everything (stand-in helper). */
    class_4588 DISCARD = new class_4588() {
        // The consumer behind every buffer of the Immediate provider in these stubs: each setter
        // returns this and keeps no data.
        @Override public class_4588 method_22912(float x, float y, float z) { return this; }
        @Override public class_4588 method_1336(int r, int g, int b, int a) { return this; }
        @Override public class_4588 method_22913(float u, float v) { return this; }
        @Override public class_4588 method_60796(int u, int v) { return this; }
        @Override public class_4588 method_22921(int u, int v) { return this; }
        @Override public class_4588 method_22914(float x, float y, float z) { return this; }
    };
}
