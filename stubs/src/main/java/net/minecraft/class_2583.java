// Stand-in for Minecraft's class_2583 (Style): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = null;
    /** withColor */
    public class_2583 method_27703(class_5251 arg0) { return null; }
    /** withFormatting */
    public class_2583 method_27706(class_124 arg0) { return null; }
    /** withColor */
    public class_2583 method_36139(int arg0) { return null; }
}
