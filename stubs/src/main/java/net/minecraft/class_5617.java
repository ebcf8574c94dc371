// Stand-in for Minecraft's class_5617 (EntityRendererFactory): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5617 {

    /** EntityRendererFactory$Context */
    public static class class_5618 {
        /** getPart */
        public class_630 method_32167(class_5601 arg0) { return null; }
        /** getResourceManager */
        public class_3300 method_32169() { return null; }
    }
}
