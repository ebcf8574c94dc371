// Stand-in for Minecraft's class_9460 (class_9460): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9460 {
    /** equipStack */
    public void method_5673(class_1304 arg0, class_1799 arg1) { }
    /** setEquipmentDropChance */
    public void method_5946(class_1304 arg0, float arg1) { }
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 arg0) { return null; }
}
