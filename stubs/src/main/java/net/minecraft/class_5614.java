// Stand-in for Minecraft's class_5614 (BlockEntityRendererFactory): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5614 {

    /** BlockEntityRendererFactory$Context */
    public static class class_5615 {
        /** getItemRenderer */
        public class_918 method_43335() { return null; }
    }
}
