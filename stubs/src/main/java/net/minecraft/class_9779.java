// Stand-in for Minecraft's class_9779 (RenderTickCounter): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9779 {
    /** getTickDelta */
    public float method_60637(boolean arg0) { return 0; }
    /** getLastDuration */
    public float method_60638() { return 0; }
}
