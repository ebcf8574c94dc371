// Stand-in for Minecraft's class_5250 (MutableText): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5250 {
    /** append */
    public class_5250 method_10852(class_2561 arg0) { return null; }
    /** formatted */
    public class_5250 method_27692(class_124 arg0) { return null; }
    /** append */
    public class_5250 method_27693(String arg0) { return null; }
    /** styled */
    public class_5250 method_27694(java.util.function.UnaryOperator arg0) { return null; }
    /** fillStyle */
    public class_5250 method_27696(class_2583 arg0) { return null; }
    /** withColor */
    public class_5250 method_54663(int arg0) { return null; }
}
