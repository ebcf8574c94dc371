// Stand-in for Minecraft's class_276 (Framebuffer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_276 {
    /** fbo */
    public int field_1476;
    /** textureHeight */
    public int field_1481;
    /** textureWidth */
    public int field_1482;
    /** clear */
    public void method_1230(boolean arg0) { }
    /** resize */
    public void method_1234(int arg0, int arg1, boolean arg2) { }
    /** beginWrite */
    public void method_1235(boolean arg0) { }
    /** setClearColor */
    public void method_1236(float arg0, float arg1, float arg2, float arg3) { }
    /** delete */
    public void method_1238() { }
    /** draw */
    public void method_22594(int arg0, int arg1, boolean arg2) { }
    /** getColorAttachment */
    public int method_30277() { return 0; }
    /** getDepthAttachment */
    public int method_30278() { return 0; }
}
