// Stand-in for Minecraft's class_3298 (Resource): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3298 {
    /** getInputStream */
    public java.io.InputStream method_14482() { return null; }
    /** getReader */
    public java.io.BufferedReader method_43039() { return null; }
}
