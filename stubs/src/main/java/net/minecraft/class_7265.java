// Stand-in for Minecraft's class_7265 (VehicleInventory): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_7265 {
    /** getPos */
    default class_243 method_19538() { return null; }
    /** isRemoved */
    default boolean method_31481() { return false; }
    /** getWorld */
    default class_1937 method_37908() { return null; }
    /** getInventory */
    class_2371<class_1799> method_42278();
    /** getBoundingBox */
    default class_238 method_5829() { return null; }
}
