package net.jalvoto.valor_core.smith;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.jalvoto.valor_core.shop.Shops;

/**
 * What the smith asks for his work, in bronze and, for some tiers, a material.
 *
 * <p>Both prices follow from what the gear is worth: the lowest price any loaded shop sells it
 * for, or {@link #UNLISTED} when no shop stocks it. Nothing else goes in, so the same stack is
 * priced the same on every call until it changes or the shops reload; the menu relies on that to
 * refuse a price the player did not see.</p>
 */
final class SmithCosts {

    /** The worth of bought gear that no loaded shop sells: 10 silver. */
    private static final long UNLISTED = 1_000L;

    /** Each tier costs its number in quarters of the gear's worth: +1 a quarter, +5 five. */
    private static final long UPGRADE_PARTS = 4;

    /** A full repair of unforged gear costs a quarter of its worth; each tier adds a fifth. */
    private static final long REPAIR_PARTS = 4;

    private SmithCosts() {}

    /**
     * The price of one upgrade tier. {@code material} is {@link class_1802#field_8162} when the
     * tier takes coins only, and {@code count} is then 0.
     */
    record UpgradeCost(long coins, class_1792 material, int count) {}

    /** What raising {@code gear} from its tier to the next one costs. */
    static UpgradeCost upgrade(class_1799 gear) {
        int next = Upgrades.level(gear) + 1;
        // Worth 2,000 gives 500 for +1 and 2,500 for +5, 7,500 for the whole way. Never free.
        long coins = Math.max(1L, worth(gear) * next / UPGRADE_PARTS);
        // The tiers at which bought gear opens another inscription slot (Smithing.slots) also
        // take a material: two diamonds at +3, a netherite ingot at +5.
        return switch (next) {
            case 3 -> new UpgradeCost(coins, class_1802.field_8477, 2);
            case 5 -> new UpgradeCost(coins, class_1802.field_22020, 1);
            default -> new UpgradeCost(coins, class_1802.field_8162, 0);
        };
    }

    /** What mending {@code gear} back to full durability costs. */
    static long repair(class_1799 gear) {
        int max = gear.method_7936();
        // Only damaged, damageable gear is priced; anything else would divide by zero.
        if (max <= 0) return 0;
        long lost = gear.method_7919();
        // The share of durability lost, of a quarter of the worth, raised by a fifth per tier:
        // worth 2,000, half worn, at +2 gives 2,000 * 1/2 * 1/4 * 7/5 = 350. Never free.
        long parts = 5L + Upgrades.level(gear);
        return Math.max(1L, worth(gear) * lost * parts / (max * REPAIR_PARTS * 5L));
    }

    /** The gear's worth per one, in bronze. */
    private static long worth(class_1799 gear) {
        return Shops.lowestPrice(gear.method_7909()).orElse(UNLISTED);
    }
}
