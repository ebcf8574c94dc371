// Stand-in for Minecraft's class_4069 (class_4069): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4069 {
    /** setFocused */
    public void method_25395(class_364 arg0) { }
    /** getFocused */
    public class_364 method_25399() { return null; }
}
