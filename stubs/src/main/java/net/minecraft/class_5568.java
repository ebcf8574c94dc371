// Stand-in for Minecraft's class_5568 (EntityLike): what the entity lists need of an entity.
package net.minecraft;

import java.util.UUID;

public interface class_5568 {
    /** getId */
    int method_5628();

    /** getUuid */
    UUID method_5667();

    /** getBlockPos */
    class_2338 method_24515();

    /** getBoundingBox */
    class_238 method_5829();

    /** shouldSave */
    boolean method_31746();
}
