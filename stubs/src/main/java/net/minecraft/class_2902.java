// Stand-in for Minecraft's class_2902 (Heightmap): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2902 {

    /** Heightmap$Type */
    public enum class_2903 {
        field_13194, field_13197, field_13203;
    }
}
