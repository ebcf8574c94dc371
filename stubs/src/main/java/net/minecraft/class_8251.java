// Stand-in for Minecraft's class_8251 (VertexSorter): orders a buffer's primitives by their centroids.
package net.minecraft;

import org.joml.Vector3f;

public interface class_8251 {
    /** BY_Z: farthest (most negative z) first. */
    class_8251 field_43361 = centroids -> {
        Integer[] order = new Integer[centroids.length];
        for (int i = 0; i < order.length; i++) order[i] = i;
        java.util.Arrays.sort(order, (a, b) -> Float.compare(-centroids[a].z(), -centroids[b].z()));
        int[] out = new int[order.length];
        for (int i = 0; i < out.length; i++) out[i] = order[i];
        return out;
    };

    /** sort */
    int[] sort(Vector3f[] centroids);
}
