// Stand-in for Minecraft's class_1761 (class_1761): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1761 {

    /** class_1761$class_7704 */
    public static class class_7704 {
        /** add */
        public void method_45420(class_1799 arg0) { }
    }

    /** class_1761$class_8128 */
    public static class class_8128 {
        /** lookup */
        public class_7225.class_7874 comp_1253;
        /** lookup */
        public class_7225.class_7874 comp_1253() { return null; }
    }
}
