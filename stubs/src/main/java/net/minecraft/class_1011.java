// Stand-in for Minecraft's class_1011 (NativeImage): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1011 {
    /** setColor */
    public void method_4305(int arg0, int arg1, int arg2) { }
    /** getWidth */
    public int method_4307() { return 0; }
    /** read */
    public static class_1011 method_4309(java.io.InputStream arg0) { return null; }
    /** getColor */
    public int method_4315(int arg0, int arg1) { return 0; }
    /** mirrorVertically */
    public void method_4319() { }
    /** getHeight */
    public int method_4323() { return 0; }
    /** loadFromTextureImage */
    public void method_4327(int arg0, boolean arg1) { }
}
