// Stand-in for Minecraft's class_4668 (RenderPhase): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4668 {
    /** name */
    public String field_21363;

    /** RenderPhase$TextureBase */
    public static class class_5939 {
        /** getId */
        public java.util.Optional method_23564() { return null; }
    }
}
