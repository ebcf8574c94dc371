// Stand-in for Minecraft's class_9381 (EntityEffectParticleEffect): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9381 {
    /** create */
    public static class_9381 method_58256(class_2396 arg0, int arg1) { return null; }
}
