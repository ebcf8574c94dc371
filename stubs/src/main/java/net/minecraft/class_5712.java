// Stand-in for Minecraft's class_5712 (GameEvent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5712 {
    public static final class_6880.class_6883<class_5712> field_28165 = null;
    public static final class_6880.class_6883<class_5712> field_28733 = null;
}
