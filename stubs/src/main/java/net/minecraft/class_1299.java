// Stand-in for Minecraft's class_1299 (EntityType): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1299 {
    public static final class_1299<?> field_17713 = null;
    public static final class_1299<?> field_6077 = null;
    public static final class_1299<?> field_6097 = null;
    public static final class_1299<?> field_6112 = null;
    /** getHeight */
    public float method_17686() { return 0; }
    /** getDimensions */
    public class_4048 method_18386() { return null; }
    /** isIn */
    public boolean method_20210(class_6862 arg0) { return false; }
    /** getSpawnBox */
    public class_238 method_58629(double arg0, double arg1, double arg2) { return null; }
    /** getTranslationKey */
    public String method_5882() { return null; }
    /** create */
    public class_1297 method_5883(class_1937 arg0) { return null; }

    /** EntityType$Builder */
    public static class class_1300 {
        /** dimensions */
        public class_1299.class_1300 method_17687(float arg0, float arg1) { return null; }
        /** makeFireImmune */
        public class_1299.class_1300 method_19947() { return null; }
        /** maxTrackingRange */
        public class_1299.class_1300 method_27299(int arg0) { return null; }
        /** eyeHeight */
        public class_1299.class_1300 method_55687(float arg0) { return null; }
        /** disableSummon */
        public class_1299.class_1300 method_5901() { return null; }
        /** create */
        public static class_1299.class_1300 method_5903(class_1299.class_4049 arg0, class_1311 arg1) { return null; }
        /** disableSaving */
        public class_1299.class_1300 method_5904() { return null; }
        /** build */
        public class_1299 method_5905(String arg0) { return null; }
    }

    /** class_1299$class_4049 */
    public static class class_4049 {
    }
}
