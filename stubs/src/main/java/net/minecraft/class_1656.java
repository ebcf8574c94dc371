// Stand-in for Minecraft's class_1656 (class_1656): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1656 {
    /** creativeMode */
    public boolean field_7477;
    /** flying */
    public boolean field_7479;
    /** invulnerable */
    public boolean field_7480;
}
