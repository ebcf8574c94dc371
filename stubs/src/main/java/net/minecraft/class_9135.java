// Stand-in for Minecraft's class_9135 (PacketCodecs): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9135 {
    /** BOOL */
    public static final class_9139 field_48547 = null;
    /** VAR_INT */
    public static final class_9139 field_48550 = null;
    /** VAR_LONG */
    public static final class_9139 field_48551 = null;
    /** DOUBLE */
    public static final class_9139 field_48553 = null;
    /** STRING */
    public static final class_9139 field_48554 = null;
    /** toList */
    public static class_9139.class_9140 method_56363() { return null; }
    /** string */
    public static class_9139 method_56364(int arg0) { return null; }
    /** optional */
    public static class_9139 method_56382(class_9139 arg0) { return null; }
    /** toList */
    public static class_9139.class_9140 method_58000(int arg0) { return null; }
}
