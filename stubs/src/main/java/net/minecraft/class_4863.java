// Stand-in for Minecraft's class_4863 (AbstractPlantPartBlock): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_4863 {
    /** growthDirection */
    public class_2350 field_22507;
}
