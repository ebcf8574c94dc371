// Stand-in for Minecraft's class_3851 (VillagerDataContainer): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3851 {
    /** setVillagerData */
    default void method_7195(class_3850 arg0) { }
    /** getVillagerData */
    default class_3850 method_7231() { return null; }
}
