// Stand-in for Minecraft's class_3928 (LevelLoadingScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3928 {
    /** progressProvider */
    public class_3953 field_17406;
}
