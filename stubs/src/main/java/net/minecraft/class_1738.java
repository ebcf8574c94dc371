// Stand-in for Minecraft's class_1738 (ArmorItem): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1738 {
    /** dispenseArmor */
    public boolean method_7684(class_2342 arg0, class_1799 arg1) { return false; }
}
