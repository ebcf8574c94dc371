// Stand-in for Minecraft's class_280 (class_280): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_280 {
    /** getUniformByNameOrDummy */
    public class_278 method_1275(String arg0) { return null; }
}
