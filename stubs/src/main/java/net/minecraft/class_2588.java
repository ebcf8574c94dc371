// Stand-in for Minecraft's class_2588 (TranslatableTextContent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2588 {
    /** getKey */
    public String method_11022() { return null; }
}
