// Stand-in for Minecraft's class_3851 (VillagerDataContainer): something with villager data (type, profession, level).
package net.minecraft;

public interface class_3851 {
    /** setVillagerData */
    void method_7195(class_3850 data);

    /** getVillagerData */
    class_3850 method_7231();
}
