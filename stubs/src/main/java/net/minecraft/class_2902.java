// Stand-in for Minecraft's class_2902 (Heightmap): the kinds of column heights.
package net.minecraft;

public class class_2902 {

    /** Heightmap$Type: every kind counts any non-air block here. */
    public enum class_2903 {
        /** WORLD_SURFACE_WG */
        field_13194,
        /** WORLD_SURFACE */
        field_13197,
        /** MOTION_BLOCKING */
        field_13203;
    }
}
