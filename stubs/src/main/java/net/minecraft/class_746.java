// Stand-in for Minecraft's class_746 (ClientPlayerEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_746 {
    /** lastRenderPitch */
    public float field_3914;
    /** renderPitch */
    public float field_3916;
    /** lastRenderYaw */
    public float field_3931;
    /** renderYaw */
    public float field_3932;
}
