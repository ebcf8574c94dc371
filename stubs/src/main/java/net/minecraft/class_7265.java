// Stand-in for Minecraft's class_7265 (VehicleInventory): an entity that holds an inventory.
package net.minecraft;

public interface class_7265 {
    /** getPos */
    class_243 method_19538();
    /** isRemoved */
    boolean method_31481();
    /** getWorld */
    class_1937 method_37908();
    /** getInventory */
    class_2371<class_1799> method_42278();
    /** getBoundingBox */
    class_238 method_5829();
}
