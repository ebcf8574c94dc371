// Stand-in for Minecraft's class_8109 (class_8109): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8109 {
    /** mobAttack */
    public class_1282 method_48812(class_1309 arg0) { return null; }
    /** magic */
    public class_1282 method_48831() { return null; }
}
