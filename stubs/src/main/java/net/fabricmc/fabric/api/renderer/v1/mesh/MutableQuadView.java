// Stand-in for Fabric API's MutableQuadView: a quad that transforms may edit (positions, normals, faces, material).
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;

import org.joml.Vector3f;

public interface MutableQuadView extends QuadView {
    MutableQuadView pos(int vertexIndex, float x, float y, float z);

    MutableQuadView normal(int vertexIndex, float x, float y, float z);

    default MutableQuadView normal(int vertexIndex, Vector3f normal) {
        return normal(vertexIndex, normal.x(), normal.y(), normal.z());
    }

    MutableQuadView cullFace(class_2350 face);

    MutableQuadView nominalFace(class_2350 face);

    MutableQuadView material(RenderMaterial material);
}
