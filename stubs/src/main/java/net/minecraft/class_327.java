// Stand-in for Minecraft's class_327 (TextRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_327 {
    /** fontHeight */
    public int field_2000;
    /** trimToWidth */
    public class_5348 method_1714(class_5348 arg0, int arg1) { return null; }
    /** getWidth */
    public int method_1727(String arg0) { return 0; }
    /** wrapLines */
    public java.util.List method_1728(class_5348 arg0, int arg1) { return null; }
    /** getWidth */
    public int method_27525(class_5348 arg0) { return 0; }
    /** getWidth */
    public int method_30880(class_5481 arg0) { return 0; }
}
