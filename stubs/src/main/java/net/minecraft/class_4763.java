// Stand-in for Minecraft's class_4763 (class_4763): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4763 {
    /** getFogColor */
    public int method_24387() { return 0; }
    /** getSkyColor */
    public int method_30810() { return 0; }
}
