// Stand-in for Minecraft's class_3448 (class_3448): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3448 {
    /** getOrCreateStat */
    public class_3445 method_14956(Object arg0) { return null; }
}
