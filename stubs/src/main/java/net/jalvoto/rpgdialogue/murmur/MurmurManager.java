// Stand-in for RPG Dialogue's MurmurManager: remembers which entities are saying a line, and says lines aloud.
package net.jalvoto.rpgdialogue.murmur;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.MurmurPayload;

/**
 * Murmurs: short lines an entity says over its head. A line lasts {@link #duration} game ticks from
 * when it began; while it lasts the entity "is saying" something.
 */
public final class MurmurManager {
    private MurmurManager() {}

    /** Ticks a line stays up before its letters are counted. */
    public static final int BASE_TICKS = 40;
    /** Extra ticks per letter of the line. */
    public static final int TICKS_PER_LETTER = 2;

    private record Saying(long since, long until, class_2561 line) {
    }

    private static final Map<UUID, Saying> SAYING = new ConcurrentHashMap<>();

    /** How long a line lasts: none for an empty line, else 40 ticks plus 2 per letter. */
    public static int duration(class_2561 line) {
        int letters = line.getString().length();
        return letters == 0 ? 0 : BASE_TICKS + TICKS_PER_LETTER * letters;
    }

    /** Records that {@code entity} began saying {@code line} at game time {@code gameTime}. */
    public static void saying(class_1297 entity, long gameTime, class_2561 line) {
        SAYING.put(entity.method_5667(), new Saying(gameTime, gameTime + duration(line), line));
    }

    /** Whether the entity's last line is still being said (by its level's game time). */
    public static boolean isSaying(class_1297 entity) {
        Saying saying = SAYING.get(entity.method_5667());
        if (saying == null) return false;
        long now = entity.method_37908().method_8510();
        if (now >= saying.until() || now < saying.since()) {
            SAYING.remove(entity.method_5667(), saying);
            return false;
        }
        return true;
    }

    /**
     * The entity says {@code line} aloud: every player in its level within {@code radius} blocks is
     * sent a {@link MurmurPayload}, and the line is recorded as being said.
     */
    public static void speak(class_1297 entity, class_2561 line, double radius) {
        if (entity.method_5682() != null) {
            for (class_3222 player : entity.method_5682().method_3760().method_14571()) {
                if (player.method_37908() == entity.method_37908() && player.method_5858(entity) <= radius * radius) {
                    DialogueNetwork.sendTo(player, new MurmurPayload(entity.method_5628(), line));
                }
            }
        }
        saying(entity, entity.method_37908().method_8510(), line);
    }

    /** Forgets every line (server stop). */
    public static void clear() {
        SAYING.clear();
    }
}
