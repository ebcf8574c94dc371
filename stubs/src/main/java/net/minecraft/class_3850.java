// Stand-in for Minecraft's class_3850 (VillagerData): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3850 {
    /** CODEC */
    public static final com.mojang.serialization.Codec field_24669 = null;
    /** getProfession */
    public class_3852 method_16924() { return null; }
}
