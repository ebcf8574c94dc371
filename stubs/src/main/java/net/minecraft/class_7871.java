// Stand-in for Minecraft's class_7871 (class_7871): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_7871 {
    /** getOptional */
    public java.util.Optional method_46746(class_5321 arg0) { return null; }
}
