// Stand-in for Minecraft's class_4185 (ButtonWidget): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4185 {
    /** DEFAULT_NARRATION_SUPPLIER */
    public class_4185.class_7841 field_40754;
    /** builder */
    public static class_4185.class_7840 method_46430(class_2561 arg0, class_4185.class_4241 arg1) { return null; }

    /** ButtonWidget$PressAction */
    public interface class_4241 {
    }

    /** class_4185$class_7840 */
    public static class class_7840 {
        /** build */
        public class_4185 method_46431() { return null; }
        /** dimensions */
        public class_4185.class_7840 method_46434(int arg0, int arg1, int arg2, int arg3) { return null; }
    }

    /** class_4185$class_7841 */
    public static class class_7841 {
    }
}
