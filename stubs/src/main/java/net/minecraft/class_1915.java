// Stand-in for Minecraft's class_1915 (Merchant): a trader with a current customer.
package net.minecraft;

public interface class_1915 {
    /** setCustomer */
    void method_8259(class_1657 customer);

    /** getCustomer */
    class_1657 method_8257();

    /** getExperience */
    default int method_19269() {
        return 0;
    }

    /**
     * sendOffers: in vanilla this opens the trading screen for the player; the stand-in has no
     * trading screen, so the player just becomes the customer.
     */
    default void method_17449(class_1657 player, class_2561 name, int levelProgress) {
        method_8259(player);
    }
}
