// Stand-in for Minecraft's class_3215 (class_3215): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3215 {
    /** getChunkGenerator */
    public class_2794 method_12129() { return null; }
    /** getNoiseConfig */
    public class_7138 method_41248() { return null; }
    /** getStructurePlacementCalculator */
    public class_7869 method_46642() { return null; }
}
