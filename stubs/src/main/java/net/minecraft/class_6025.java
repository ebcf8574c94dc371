// Stand-in for Minecraft's class_6025 (Tameable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_6025 {
    /** getOwnerUuid */
    default java.util.UUID method_6139() { return null; }
}
