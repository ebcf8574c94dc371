// Stand-in for Minecraft's class_2390 (DustParticleEffect): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2390 {
}
