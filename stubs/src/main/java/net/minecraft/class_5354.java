// Stand-in for Minecraft's class_5354 (Angerable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5354 {
    /** canTarget */
    default boolean method_18395(class_1309 arg0) { return false; }
    /** setAttacking */
    default void method_29505(class_1657 arg0) { }
    /** shouldAngerAt */
    default boolean method_29515(class_1309 arg0) { return false; }
    /** getTarget */
    default class_1309 method_5968() { return null; }
    /** setTarget */
    default void method_5980(class_1309 arg0) { }
    /** getAttacker */
    default class_1309 method_6065() { return null; }
}
