package net.jalvoto.valor_core.debug;

import java.util.Set;

import net.minecraft.class_167;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.keep.KeepDebug;
import net.jalvoto.valor_core.role.Roles;
import net.jalvoto.valor_core.shop.Coins;
import net.jalvoto.valor_core.stats.KeeperLevelling;
import net.jalvoto.valor_core.stats.Stats;
import net.jalvoto.valor_core.talent.TalentDebug;
import net.jalvoto.valor_core.util.TutorialGuideManager;

/**
 * Resets a player's character and progress for debugging.
 */
final class Reset {

    private Reset() {}

    /** The opening questline advancement, and the welcome and waking dialogues. */
    static final class_2960 QUESTLINE = ValorCore.id("questline/what_waits_below");
    /**
     * Marked complete together, so neither the welcome nor the waking dialogue plays again.
     */
    static final Set<class_2960> WELCOME = Set.of(
            TutorialGuideManager.WELCOME_START, ValorCore.id("welcome/question"),
            TutorialGuideManager.WELCOME,
            TutorialGuideManager.WAKING_START, ValorCore.id("waking/question"),
            TutorialGuideManager.WAKING);

    // THE CHARACTER ----------------------------------------------------

    /**
     * Clears a character down to a day-one player.
     *
     * @param freshStart true to mark the welcome dialogues done and grant the
     *                   opening questline afterwards
     */
    static void everything(class_3222 p, boolean freshStart) {
        // Seats, passengers, levelling, dialogue, open screens and the guide are ended before any
        // state is wiped underneath them.
        KeepDebug.standUp(p);
        p.method_5848();
        KeeperLevelling.end(p);
        DialogueManager.abandon(p);
        p.method_7346();
        TutorialGuideManager.stop(p);
        KeepDebug.forget(p);

        // Leaves only when the current dimension's namespace is valor_dungeons.
        if (Mods.has(Mods.DUNGEONS) && p.method_37908().method_27983()
                .method_29177().method_12836().equals("valor_dungeons")) {
            Run.as(p, "dungeon leave");
        }

        character(p);
        Run.as(p, "valorshop reset @s");

        // Clears the respawn point.
        p.method_26284(class_1937.field_25179, null, 0F, false, false);
        Run.as(p, "advancement revoke @s everything");
        DialogueMemory.clear(p);

        for (String id : Dungeons.ids(p.field_13995)) {
            Run.as(p, "valor dev dungeon quest " + id + " reset");
            Run.as(p, "valor dev dungeon key " + id + " revoke");
            Run.as(p, "valor dev dungeon souls " + id + " forget");
        }

        // This must come after the advancement revoke above, or the revoke would undo the grant.
        if (freshStart) {
            DialogueMemory.complete(p, WELCOME);
            grant(p, QUESTLINE);
        }

        p.method_7336(class_1934.field_9215);
        restore(p);
    }

    /**
     * Clears class, talents, stats, inventory, coins and experience.
     */
    static void character(class_3222 p) {
        Roles.clear(p);
        TalentDebug.clear(p);
        Stats.reset(p);

        p.method_31548().method_5448();
        // Takes the whole balance, leaving zero coins.
        Coins.take(p, Coins.balance(p));
        p.method_14252(0);
        p.method_14228(0);
    }

    /** Heals the player and refills their needs. */
    static void restore(class_3222 p) {
        p.method_6012();
        p.method_5646();
        p.method_32317(0);
        p.method_6033(p.method_6063());
        // Sets food to 20 and saturation to 5.
        p.method_7344().method_7580(20);
        p.method_7344().method_7581(5.0f);
        DebugWorld.temperature(p, 0.0);
        p.field_7498.method_7623();
    }

    /** Completes an advancement outright by awarding every criterion still missing. */
    static void grant(class_3222 p, class_2960 id) {
        class_8779 holder = p.field_13995.method_3851().method_12896(id);
        // An unknown advancement id does nothing.
        if (holder == null) return;

        class_167 progress = p.method_14236().method_12882(holder);
        // Only the missing criteria are awarded; criteria already earned are left as they are.
        for (String criterion : progress.method_731()) {
            p.method_14236().method_12878(holder, criterion);
        }
    }
}
