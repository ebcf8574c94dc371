// Stand-in for Minecraft's class_9064 (EntityAttachmentType): the kinds of attachment points an entity has.
package net.minecraft;

public enum class_9064 {
    /** NAME_TAG: where the name is shown, at the top of the entity. */
    field_47745;
}
