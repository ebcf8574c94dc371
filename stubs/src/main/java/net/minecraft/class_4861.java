// Stand-in for Minecraft's class_4861 (ForgingScreenHandler): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4861 {
    /** output */
    public class_1731 field_22479;
    /** input */
    public class_1263 field_22480;
    /** updateResult */
    public void method_24928() { }
}
