// Stand-in for Minecraft's class_5912 (ResourceFactory): finds a resource by id.
package net.minecraft;

import java.util.Optional;

@FunctionalInterface
public interface class_5912 {
    /** getResource */
    Optional<class_3298> method_14486(class_2960 id);
}
