// Stand-in for Minecraft's class_2688 (class_2688): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2688 {
    /** get */
    public Comparable method_11654(class_2769 arg0) { return null; }
    /** with */
    public Object method_11657(class_2769 arg0, Comparable arg1) { return null; }
    /** contains */
    public boolean method_28498(class_2769 arg0) { return false; }
}
