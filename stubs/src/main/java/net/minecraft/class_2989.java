// Stand-in for Minecraft's class_2989 (class_2989): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2989 {
    /** get */
    public class_8779 method_12896(class_2960 arg0) { return null; }
}
