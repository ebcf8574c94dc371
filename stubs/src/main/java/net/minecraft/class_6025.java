// Stand-in for Minecraft's class_6025 (Tameable): an entity with an owner.
package net.minecraft;

import java.util.UUID;

public interface class_6025 {
    /** getOwnerUuid */
    UUID method_6139();
}
