// Stand-in for Minecraft's class_9334 (DataComponentTypes): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9334 {
    public static final class_9331<Object> field_49628 = null;
    public static final class_9331<Object> field_49633 = null;
    public static final class_9331<Object> field_49636 = null;
    public static final class_9331<Object> field_49643 = null;
    public static final class_9331<Object> field_49651 = null;
}
