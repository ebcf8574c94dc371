// Stand-in for Minecraft's class_1915 (Merchant): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1915 {
    /** sendOffers */
    default void method_17449(class_1657 arg0, class_2561 arg1, int arg2) { }
    /** getCustomer */
    default class_1657 method_8257() { return null; }
    /** setCustomer */
    default void method_8259(class_1657 arg0) { }
}
