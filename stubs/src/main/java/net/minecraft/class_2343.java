// Stand-in for Minecraft's class_2343 (class_2343): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2343 {
    /** createBlockEntity */
    public class_2586 method_10123(class_2338 arg0, class_2680 arg1) { return null; }
}
