// Stand-in for Minecraft's class_1921 (RenderLayer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1921 {
    /** getEntityTranslucent */
    public class_1921 method_23580(class_2960 arg0) { return null; }
    /** getTranslucent */
    public static class_1921 method_23583() { return null; }
    /** getGui */
    public static class_1921 method_51784() { return null; }

    /** RenderLayer$MultiPhase */
    public static class class_4687 {
        /** phases */
        public class_1921.class_4688 field_21403;
    }

    /** RenderLayer$MultiPhaseParameters */
    public static class class_4688 {
        /** texture */
        public class_4668.class_5939 field_21406;
    }
}
