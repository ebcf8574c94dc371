// Stand-in for Minecraft's class_2394 (ParticleEffect): a particle to show, with its type.
package net.minecraft;

public interface class_2394 {
    /** getType */
    class_2396<?> method_10295();
}
