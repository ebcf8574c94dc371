package net.jalvoto.valor_core.client.role;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_638;
import net.minecraft.class_745;
import net.minecraft.class_746;

/**
 * A copy of the local player, drawn on the role choice cards wearing a role's starting gear.
 *
 * <p>It is built from the player's own {@code GameProfile}, so the customised skin shows.
 */
@Environment(EnvType.CLIENT)
final class Mannequin extends class_745 {
    /**
     * The copy takes the local player's profile, skin layers and one more value, and holds no
     * state of its own beyond that.
     */
    Mannequin(class_638 level, class_746 of) {
        super(level, of.method_7334());
        // Copy the skin layers such as the hat, or the figure would not match its own skin.
        field_6011.method_12778(field_7518, of.method_5841().method_12789(field_7518));
        method_7283(of.method_6068());
        // Both sets of three fields get the same coordinates, so anything blended between them
        // reads one fixed position.
        field_7500 = method_23317();
        field_7521 = method_23318();
        field_7499 = method_23321();
        field_7524 = field_7500;
        field_7502 = field_7521;
        field_7522 = field_7499;
    }

    /** Puts on a role's starting gear, a slot that already holds something is left alone. */
    void equip(List<class_1799> items) {
        for (class_1799 stack : items) {
            class_1304 slot = method_32326(stack);
            // Only an empty slot is filled, so when two stacks resolve to the same slot the
            // earlier one in the list is worn.
            if (method_6118(slot).method_7960()) {
                method_5673(slot, stack.method_7972());
            }
        }
    }

    // Counts as invisible to every player.
    @Override
    public boolean method_5756(class_1657 player) {
        return true;
    }
}
