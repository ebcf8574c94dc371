// Stand-in for Minecraft's class_5743 (DustColorTransitionParticleEffect): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5743 {
}
