// Stand-in for Fabric API's QuadView: read access to one quad's vertices, normals, faces and material.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;

import org.joml.Vector3f;

public interface QuadView {
    float x(int vertexIndex);

    float y(int vertexIndex);

    float z(int vertexIndex);

    Vector3f faceNormal();

    boolean hasNormal(int vertexIndex);

    Vector3f copyNormal(int vertexIndex, Vector3f target);

    class_2350 cullFace();

    class_2350 nominalFace();

    RenderMaterial material();
}
