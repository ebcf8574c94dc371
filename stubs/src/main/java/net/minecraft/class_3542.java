// Stand-in for Minecraft's class_3542 (StringIdentifiable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3542 {
    /** asString */
    default String method_15434() { return null; }
    /** createCodec */
    public static class_3542.class_7292 method_28140(java.util.function.Supplier arg0) { return null; }

    /** class_3542$class_7292 */
    public static class class_7292 {
    }
}
