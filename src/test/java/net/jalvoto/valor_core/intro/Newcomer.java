package net.jalvoto.valor_core.intro;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import example.Host;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.jalvoto.rpgdialogue.dialogue.PlayerFlags;
import net.jalvoto.rpgdialogue.platform.services.IAttachmentHelper;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/** Setting the scene for the intro's tests: a player new to the guide, ground to stand on, a world without the Dream. */
final class Newcomer {
    private Newcomer() {
    }

    /** Forgets every talk and flag of the host's player, as a new player has none (the debug reset does the same). */
    @SuppressWarnings("unchecked")
    static void forgetTalks(Host host) {
        try {
            Field completed = DialogueManager.class.getDeclaredField("COMPLETED");
            completed.setAccessible(true);
            ((IAttachmentHelper.Attached<Set<?>>) completed.get(null)).set(host.player, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (var flag : Set.copyOf(PlayerFlags.all(host.player))) PlayerFlags.set(host.player, flag, false);
    }

    /** A stone floor at y 63 (feet at 64) around x, z of the overworld, and the player standing on it in the overworld. */
    static void standOnFloor(Host host, int x, int z, int radius) {
        floor(host, x, z, radius);
        host.player.method_14251(host.overworld, x + 0.5, 64, z + 0.5, 0, 0);
        host.tick(1);
        host.seen();
    }

    /** A stone floor at y 63 around x, z of the overworld. */
    static void floor(Host host, int x, int z, int radius) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                host.overworld.method_8501(new class_2338(x + dx, 63, z + dz), class_2246.field_10445.method_9564());
            }
        }
    }

    /** The player's guide in any level, or null. */
    static TutorialGuideEntity guide(Host host) {
        for (class_3218 level : host.server.method_3738()) {
            for (var entity : level.method_27909()) {
                if (entity instanceof TutorialGuideEntity guide && !guide.method_31481() && guide.isOwnedBy(host.player)) return guide;
            }
        }
        return null;
    }

    /** Runs the lines with the Dream taken out of the server, as in a world made without it. */
    @SuppressWarnings("unchecked")
    static void withoutDream(Host host, Runnable lines) {
        class_5321<class_1937> key = Dream.level(host.server).method_27983();
        try {
            Field field = MinecraftServer.class.getDeclaredField("worlds");
            field.setAccessible(true);
            Map<class_5321<class_1937>, class_3218> worlds = (Map<class_5321<class_1937>, class_3218>) field.get(host.server);
            class_3218 dream = worlds.remove(key);
            try {
                lines.run();
            } finally {
                worlds.put(key, dream);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
