// Stand-in for Minecraft's class_276 (Framebuffer): a render target's sizes; there is no GL buffer behind it.
package net.minecraft;

public abstract class class_276 {
    /** textureWidth */
    public int field_1482;
    /** textureHeight */
    public int field_1481;
    /** viewportWidth */
    public int field_1480;
    /** viewportHeight */
    public int field_1477;
    /** useDepthAttachment */
    public final boolean field_1478;
    /** fbo */
    public int field_1476 = -1;
    private final float[] clearColor = {1.0F, 1.0F, 1.0F, 0.0F};

    public class_276(boolean useDepth) {
        this.field_1478 = useDepth;
    }

    /** resize */
    public void method_1234(int width, int height, boolean getError) {
        this.field_1480 = width;
        this.field_1477 = height;
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** delete */
    public void method_1238() {
    }

    /** beginWrite */
    public void method_1235(boolean setViewport) {
    }

    /** endWrite */
    public void method_1240() {
    }

    /** beginRead */
    public void method_1242() {
    }

    /** endRead */
    public void method_1241() {
    }

    /** setClearColor */
    public void method_1236(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    /** clear */
    public void method_1230(boolean getError) {
    }

    /** draw */
    public void method_22594(int width, int height, boolean disableBlend) {
    }

    /** copyDepthFrom */
    public void method_29329(class_276 framebuffer) {
    }

    /** getColorAttachment */
    public int method_30277() {
        return -1;
    }

    /** getDepthAttachment */
    public int method_30278() {
        return -1;
    }
}
