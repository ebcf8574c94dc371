// Stand-in for Minecraft's class_1311 (SpawnGroup): the spawn groups of entity types.
package net.minecraft;

public enum class_1311 {
    /** MONSTER */
    field_6302,
    /** CREATURE */
    field_6294,
    /** AMBIENT */
    field_6303,
    /** MISC */
    field_17715;
}
