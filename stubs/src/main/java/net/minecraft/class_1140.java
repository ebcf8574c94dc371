// Stand-in for Minecraft's class_1140 (SoundSystem): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1140 {
    /** getAdjustedVolume */
    public float method_43222(float arg0, class_3419 arg1) { return 0; }
}
