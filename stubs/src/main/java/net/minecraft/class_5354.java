// Stand-in for Minecraft's class_5354 (Angerable): a mob that can be angered at one entity for a time.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    /** getAngerTime */
    int method_29507();
    /** setAngerTime */
    void method_29514(int ticks);
    /** getAngryAt */
    UUID method_29508();
    /** setAngryAt */
    void method_29513(UUID uuid);
    /** chooseRandomAngerTime */
    void method_29509();

    /** canTarget */
    boolean method_18395(class_1309 target);
    /** setAttacking */
    void method_29505(class_1657 player);
    /** getTarget */
    class_1309 method_5968();
    /** setTarget */
    void method_5980(class_1309 target);
    /** getAttacker */
    class_1309 method_6065();

    /** hasAngerTime */
    default boolean method_29511() { return method_29507() > 0; }

    /** shouldAngerAt: a target it may attack and is angry at. */
    default boolean method_29515(class_1309 entity) {
        return method_18395(entity) && entity.method_5667().equals(method_29508());
    }

    /** universallyAnger... stopAnger: forgets the anger and the target. */
    default void method_29922() {
        method_5980(null);
        method_29513(null);
        method_29514(0);
    }
}
