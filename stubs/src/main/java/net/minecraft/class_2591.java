// Stand-in for Minecraft's class_2591 (BlockEntityType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2591 {

    /** BlockEntityType$Builder */
    public static class class_2592 {
        /** build */
        public class_2591 method_11034(com.mojang.datafixers.types.Type arg0) { return null; }
        /** create */
        public static class_2591.class_2592 method_20528(class_2591.class_5559 arg0, class_2248[] arg1) { return null; }
    }

    /** class_2591$class_5559 */
    public static class class_5559 {
    }
}
