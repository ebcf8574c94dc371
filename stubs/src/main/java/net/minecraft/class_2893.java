// Stand-in for Minecraft's class_2893 (GenerationStep): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2893 {

    /** GenerationStep$Feature */
    public enum class_2895 {
        field_13178;
    }
}
