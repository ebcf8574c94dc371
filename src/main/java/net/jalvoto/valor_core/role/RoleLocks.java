package net.jalvoto.valor_core.role;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.jalvoto.valor_core.util.Disconnects;

/**
 * Enforces role gear: attacks and item use with another role's gear are refused, and
 * worn gear the player's role can't use is taken off.
 */
public final class RoleLocks {
    /**
     * Only these slots are stripped each tick. The main hand is refused on attack and use instead.
     */
    private static final class_1304[] TAKEN_OFF = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_6171
    };
    /** Minimum game ticks between refusal messages per player. */
    private static final int QUIET = 10;

    /**
     * Entries are keyed by player UUID and removed on disconnect, so the map holds only connected
     * players.
     */
    private static final Map<UUID, Long> lastSaid = new HashMap<>();

    private RoleLocks() {
    }

    static void init() {
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hit) -> {
            class_1799 locked = attackLocked(player);
            if (locked == null) {
                return class_1269.field_5811;
            }
            refuse(player, locked);
            // Any non-null locked stack blocks the swing and sends a refusal.
            return class_1269.field_5814;
        });

        UseItemCallback.EVENT.register((player, level, hand) -> {
            class_1799 stack = player.method_5998(hand);
            if (RoleGear.canUse(player, stack)) {
                return class_1271.method_22430(stack);
            }
            refuse(player, stack);
            return class_1271.method_22431(stack);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                // Players for whom method_7337 or method_7325 holds are never stripped.
                if (!player.method_7337() && !player.method_7325()) {
                    check(player);
                }
            }
        });

        Disconnects.register(player -> lastSaid.remove(player.method_5667()));
    }

    /**
     * The stack gating an attack by {@code player}: their main-hand item if it locks
     * them out, otherwise their off-hand item when it is a weapon that locks them out.
     * {@code null} when the swing is free.
     */
    static class_1799 attackLocked(class_1657 player) {
        class_1799 main = player.method_6047();
        if (!RoleGear.canUse(player, main)) {
            return main;
        }
        class_1799 off = player.method_6079();
        // An off-hand item counts only when it is a weapon. Another role's non-weapon item in the
        // off hand never blocks a swing.
        if (isWeapon(off) && !RoleGear.canUse(player, off)) {
            return off;
        }
        return null;
    }

    private static boolean isWeapon(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        // A weapon is anything with an attack damage modifier in the main hand.
        boolean[] damage = {false};
        stack.method_57354(class_1304.field_6173, (attribute, modifier) -> {
            // Attributes are matched by comparing comp_349 on both sides.
            if (attribute.comp_349() == class_5134.field_23721.comp_349()) {
                damage[0] = true;
            }
        });
        return damage[0];
    }

    private static void check(class_3222 player) {
        for (class_1304 slot : TAKEN_OFF) {
            class_1799 worn = player.method_6118(slot);
            if (worn.method_7960() || RoleGear.canUse(player, worn)) {
                continue;
            }
            // The copy is taken before the slot is cleared, and only the copy goes back to the
            // player; method_7394 empties it, so the refusal names the worn stack.
            class_1799 taken = worn.method_7972();
            player.method_5673(slot, class_1799.field_8037);
            // If method_7394 refuses the copy, it is dropped via method_7328, so the removed item
            // is not discarded.
            if (!player.method_31548().method_7394(taken)) {
                player.method_7328(taken, false);
            }
            player.field_7512.method_7623();
            refuse(player, worn);
        }
        // An item in use that the role can't use is stopped.
        if (player.method_6115() && !RoleGear.canUse(player, player.method_6030())) {
            player.method_6021();
        }
    }

    /**
     * Tells the player which roles the stack needs; server players hear it at most once
     * per {@link #QUIET} ticks.
     */
    static void refuse(class_1657 player, class_1799 stack) {
        List<class_2960> roles = RoleGear.rolesFor(stack);
        // An untagged stack produces no message at all.
        if (roles.isEmpty()) {
            return;
        }
        // Only server players are throttled and recorded. Any other player gets every message.
        if (player instanceof class_3222) {
            long now = player.method_37908().method_8510();
            Long last = lastSaid.get(player.method_5667());
            // With last = 100 and QUIET = 10, messages stay silent for now 100 through 109 and
            // speak again at 110. If now falls below last, the message goes through and the
            // timestamp resets.
            if (last != null && now - last < QUIET && now >= last) {
                return;
            }
            lastSaid.put(player.method_5667(), now);
        }
        player.method_7353(class_2561.method_43469("valor_core.role.needs", new Object[]{RoleGear.either(roles)}), true);
    }
}
