// Stand-in for Minecraft's class_4604 (Frustum): the view volume; with no projection here every box counts as visible.
package net.minecraft;

import org.joml.Matrix4f;

public class class_4604 {
    private double x;
    private double y;
    private double z;

    public class_4604(Matrix4f positionMatrix, Matrix4f projectionMatrix) {
    }

    /** setPosition */
    public void method_23088(double cameraX, double cameraY, double cameraZ) {
        this.x = cameraX;
        this.y = cameraY;
        this.z = cameraZ;
    }

    /** isVisible */
    public boolean method_23093(class_238 box) {
        return true;
    }
}
