// Stand-in for Minecraft's class_898 (class_898): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_898 {
    /** targetedEntity */
    public class_1297 field_4678;
    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 arg0) { return 0; }
    /** getRotation */
    public org.joml.Quaternionf method_24197() { return null; }
    /** getRenderer */
    public class_897 method_3953(class_1297 arg0) { return null; }
}
