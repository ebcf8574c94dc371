// Stand-in for Minecraft's class_5424 (class_5424): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5424 {
    /** getMoonSize */
    public float method_30272() { return 0; }
    /** getSkyAngle */
    public float method_30274(float arg0) { return 0; }
}
