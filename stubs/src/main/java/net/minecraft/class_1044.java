// Stand-in for Minecraft's class_1044 (AbstractTexture): a texture with a GL id that is never allocated.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
    /** glId */
    protected int field_5204 = -1;

    /** getGlId */
    public int method_4624() {
        return field_5204;
    }

    /** clearGlId */
    public void method_4528() {
        field_5204 = -1;
    }

    @Override
    public void close() {
    }
}
