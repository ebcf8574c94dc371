// Stand-in for Minecraft's class_804 (class_804): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_804 {
    /** scale */
    public org.joml.Vector3f field_4285;
    /** rotation */
    public org.joml.Vector3f field_4287;
}
