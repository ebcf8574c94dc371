// Stand-in for Minecraft's class_5132 (DefaultAttributeContainer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5132 {

    /** DefaultAttributeContainer$Builder */
    public static class class_5133 {
        /** add */
        public class_5132.class_5133 method_26868(class_6880 arg0, double arg1) { return null; }
    }
}
