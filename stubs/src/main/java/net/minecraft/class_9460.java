// Stand-in for Minecraft's class_9460 (EquipmentHolder): something that wears equipment in slots.
package net.minecraft;

public interface class_9460 {
    /** equipStack */
    void method_5673(class_1304 slot, class_1799 stack);

    /** setEquipmentDropChance */
    void method_5946(class_1304 slot, float dropChance);

    /** getEquippedStack */
    class_1799 method_6118(class_1304 slot);
}
