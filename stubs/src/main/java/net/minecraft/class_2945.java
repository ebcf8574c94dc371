// Stand-in for Minecraft's class_2945 (DataTracker): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2945 {
    /** set */
    public void method_12778(class_2940 arg0, Object arg1) { }
    /** get */
    public Object method_12789(class_2940 arg0) { return null; }
    /** registerData */
    public static class_2940 method_12791(Class arg0, class_2941 arg1) { return null; }

    /** DataTracker$Builder */
    public static class class_9222 {
        /** add */
        public class_2945.class_9222 method_56912(class_2940 arg0, Object arg1) { return null; }
    }
}
