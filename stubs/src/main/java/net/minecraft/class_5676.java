// Stand-in for Minecraft's class_5676 (CyclingButtonWidget): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5676 {
    /** builder */
    public class_5676.class_5677 method_32606(java.util.function.Function arg0) { return null; }

    /** class_5676$class_5677 */
    public static class class_5677 {
        /** build */
        public class_5676 method_32617(int arg0, int arg1, int arg2, int arg3, class_2561 arg4, class_5676.class_5678 arg5) { return null; }
        /** initially */
        public class_5676.class_5677 method_32619(Object arg0) { return null; }
        /** values */
        public class_5676.class_5677 method_32620(java.util.Collection arg0) { return null; }
    }

    /** class_5676$class_5678 */
    public static class class_5678 {
    }
}
