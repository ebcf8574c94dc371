/*
 * Drives a running game through Stage and the host's text commands to check trainer dialogue, role
 * relearning, the role ceremony and the valor_core dialogue types. Each test starts from
 * Stage.fresh and spawns a trainer at its own x coordinate. It then reads the host's text log or
 * asks Roles, Coins and DialogueManager for the result. The @AfterEach reset runs Stage.fresh
 * again, so a failing test leaves no role, coins or open dialogue for the next one. Steps within a
 * test depend on their order, because a reply index counts the reply list as the previous step
 * left it.
 */
package net.jalvoto.valor_core.role;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.google.gson.JsonParser;

import example.Host;
import net.jalvoto.rpgdialogue.dialogue.Dialogue;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.valor_core.entity.KeepPersonEntity;
import net.jalvoto.valor_core.shop.Coins;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3988;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Trainers and their dialogue, relearning, the ceremony and the dialogue extensions. */
class TrainerTest {
    /**
     * Id of the warrior role, compared against what Roles reports and used to look the role up.
     */
    private static final class_2960 WARRIOR = class_2960.method_60655("valor_core", "warrior");

    /**
     * Set by each test from Stage.fresh; it only holds the latest host and carries nothing from
     * one test to the next.
     */
    private Host host;

    @AfterEach
    void tidy() {
        Stage.fresh();
    }

    @Test
    void aTrainerTalksAboutItsRoleAndRelearnsItForTheRespecCost() {
        host = Stage.fresh();
        Stage.trainer(host, "master_at_arms", "Brand", 2002);
        host.line("/valorrole set @s valor_core:warrior");
        // 2_500 pays the relearn price once and leaves 500, too little for a second payment.
        Stage.coins(host, 2_500);
        List<String> talk = host.line("use entity Brand");
        // The start node's reply list closes the dialogue payload's text; the relearn offer is
        // reply 0 while the player has a role and enough coins.
        assertTrue(talk.stream().anyMatch(line -> line.startsWith("[dialogue] ShowDialoguePayload[valor_core:trainer/master_at_arms/start")
                && line.endsWith("0: I want to relearn my role (20 silver)., 1: Farewell.]")), talk::toString);
        List<String> relearned = host.line("reply 0");
        // 2_500 - 2_000 = 500, so the relearn price shown as 20 silver is 2_000 in the Coins
        // balance.
        assertEquals(500, Coins.balance(host.player));
        assertTrue(relearned.stream().anyMatch(line -> line.contains("Then begin again")), relearned::toString);
        // too poor to relearn again: the offer is not made
        host.line("reply 0");
        host.line("tick");
        // With only 500 left the relearn reply is gone, so Farewell moves to index 0 and the
        // trainer speaks a different line.
        assertTrue(host.line("use entity Brand").stream().anyMatch(line -> line.endsWith(", line=Steel answers to practice. Ready to practise?, 0: Farewell.]")));
    }

    @Test
    void theCeremonyShieldsThePlayerThenTheTrainerWelcomesThem() {
        host = Stage.fresh();
        // The returned entity is kept to check at the end that the ceremony leaves it findable in
        // the world.
        KeepPersonEntity npc = Stage.trainer(host, "master_at_arms", "Garrick", 2004);
        host.line("use entity Garrick");
        // the trainer's offer opens the role screen on its own role
        List<String> screen = host.line("reply 0");
        assertTrue(screen.contains("[screen text] Choose Warrior"), screen::toString);
        host.line("tick 10");
        // The list is cleared after the ten ticks, so the final particle assertion sees only what
        // the ceremony sent.
        class_3218.sentParticles.clear();
        // Choosing the role starts the ceremony, and the health checks below run while it plays.
        host.line("press Choose Warrior");
        float health = host.player.method_6032();
        // Damage of this first kind is absorbed while the ceremony plays, so the health reading
        // stays the same.
        host.player.method_5643(host.player.method_48923().method_48830(), 4.0F);
        assertEquals(health, host.player.method_6032());
        // what bypasses invulnerability still hurts
        host.player.method_5643(host.player.method_48923().method_48829(), 1.0F);
        assertEquals(health - 1.0F, host.player.method_6032());
        // After LENGTH - 1 ticks the ceremony still plays and one more tick ends it, so it lasts
        // exactly LENGTH ticks from the press and the welcome comes on its last tick.
        host.line("tick " + (RoleCeremony.LENGTH - 1));
        assertTrue(RoleCeremony.isPlaying(host.player));
        List<String> end = host.line("tick");
        assertFalse(RoleCeremony.isPlaying(host.player));
        assertTrue(end.stream().anyMatch(line -> line.contains("Welcome to the yard, Warrior.")), end::toString);
        // the owner sees the rings and rising points in the role's colour; what reaches their eyes is for onlookers
        assertEquals(java.util.Set.of("Player minecraft:dust x1"), java.util.Set.copyOf(class_3218.sentParticles));
        // The world lookup still returns the same trainer, so the ceremony does not remove its
        // speaker.
        assertEquals(npc, host.player.method_51469().method_14190(npc.method_5667()));
    }

    @Test
    void theCeremonyWelcomesNobodyWhenTheSpeakerIsFarOrTheLineUnknown() {
        host = Stage.fresh();
        KeepPersonEntity npc = Stage.trainer(host, "master_at_arms", "Far", 2020);
        Role warrior = Roles.get(WARRIOR).orElseThrow();
        // The welcome line exists, but the player has not yet moved next to the trainer at x 2020,
        // so no dialogue opens when the ceremony ends.
        RoleCeremony.begin(host.player, warrior, false, npc, class_2960.method_60655("valor_core", "trainer/master_at_arms/welcome"));
        host.line("tick " + RoleCeremony.LENGTH);
        assertNull(DialogueManager.openDialogue(host.player));
        // Moving to x 2019 puts the player beside the trainer, so the second case fails only
        // because its line id has no dialogue.
        host.line("tp 2019 64 2");
        RoleCeremony.begin(host.player, warrior, false, npc, class_2960.method_60655("valor_core", "trainer/nobody"));
        host.line("tick " + RoleCeremony.LENGTH);
        assertNull(DialogueManager.openDialogue(host.player));
    }

    @Test
    void theDialogueActionsRunFromDialogueData() {
        host = Stage.fresh();
        // Dialogue built inline: the %s text takes the cost of changing to hunter, and each
        // reply's condition decides whether it is listed, which shifts the indices the later
        // replies use.
        DialogueManager.put(Dialogue.read(class_2960.method_60655("valor_core", "test/roles"), JsonParser.parseString("""
                {"nodes": {"start": {
                  "text": "%s", "args": [{"type": "valor_core:training_cost", "role": "valor_core:hunter", "for": "change"}],
                  "replies": [
                    {"text": "train", "condition": {"type": "valor_core:role"},
                     "actions": [{"type": "valor_core:train", "role": "valor_core:warrior"}]},
                    {"text": "untrained", "condition": {"type": "rpgdialogue:not", "condition": {"type": "valor_core:role"}},
                     "actions": [{"type": "valor_core:train", "role": "valor_core:warrior",
                                  "then": [{"type": "rpgdialogue:set_flag", "flag": "test:trained"}]}], "next": "start"},
                    {"text": "change", "condition": {"type": "valor_core:can_afford_training", "role": "valor_core:hunter", "for": "change"},
                     "actions": [{"type": "valor_core:change_role", "role": "valor_core:hunter"}]},
                    {"text": "shop", "actions": [{"type": "valor_core:open_shop", "shop": "valor_core:keep/provisioner"}]}
                  ]}}}""")));
        // 20_000 is exactly the hunter change cost, shown as 2 gold, so the change reply is
        // offered and leaves a balance of 0.
        Stage.coins(host, 20_000);
        assertTrue(DialogueManager.open(host.player, class_2960.method_60655("valor_core", "test/roles"),
                Stage.trainer(host, "provisioner", "Tamsin", 2006)));
        assertEquals("2 gold", DialogueManager.line(host.player).getString());
        // With no role yet, the train reply's role condition fails and only its negation,
        // untrained, is listed.
        assertEquals(List.of("untrained", "change", "shop"), DialogueManager.replies(host.player).stream().map(text -> text.getString()).toList());
        // Reply 0 trains warrior, runs the nested then action that sets test:trained, and returns
        // to start through next.
        host.line("reply 0");
        assertEquals(WARRIOR, Roles.of(host.player).orElseThrow());
        assertTrue(net.jalvoto.rpgdialogue.dialogue.PlayerFlags.has(host.player, class_2960.method_60655("test", "trained")));
        // Training also puts the item this assertion names into the inventory.
        assertTrue(host.player.method_31548().method_18862(java.util.Set.of(class_1802.field_8229)));
        // Now that the player has a role, train replaces untrained, and change stays because the
        // first training cost nothing.
        assertEquals(List.of("train", "change", "shop"), DialogueManager.replies(host.player).stream().map(text -> text.getString()).toList());
        // Reply 1 is change: 20_000 - 20_000 = 0.
        host.line("reply 1");
        assertEquals("valor_core:hunter", Roles.of(host.player).orElseThrow().toString());
        assertEquals(0, Coins.balance(host.player));
        // an idle merchant spoken to is claimed by the shop it opens
        host.line("spawn minecraft:villager 2008 64 0 Merrow");
        class_3988 merchant = (class_3988) Stage.find(host, "Merrow");
        // With the hunter role and 0 coins, train is listed and change is not, so shop sits at
        // index 1.
        DialogueManager.open(host.player, class_2960.method_60655("valor_core", "test/roles"), merchant);
        List<String> shop = host.line("reply 1");
        assertTrue(shop.stream().anyMatch(line -> line.startsWith("[screen] ShopScreen")), shop::toString);
        // The merchant now reports the player as its customer.
        assertEquals(host.player, merchant.method_8257());
        merchant.method_31472();
    }
}
