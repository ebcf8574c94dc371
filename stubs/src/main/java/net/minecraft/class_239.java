// Stand-in for Minecraft's class_239 (HitResult): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_239 {
    /** getType */
    public class_239.class_240 method_17783() { return null; }
    /** getPos */
    public class_243 method_17784() { return null; }

    /** HitResult$Type */
    public enum class_240 {
        field_1332, field_1333;
    }
}
