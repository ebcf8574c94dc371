/*
 * Checks two talent details. Unlocking two talents before one tick yields a single
 * enchantment-table sound line. TalentIcons.effectSprite swaps a mod effect's id for the sprite id
 * its icon file names, and leaves unlisted ids as they are. Each test builds its own host, by
 * Fresh.warrior or Game.host(), and tidy() hands whichever was made to Fresh.done.
 */
package net.jalvoto.valor_core.talent;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import example.Host;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.ValorCore;
import net.jalvoto.valor_core.client.talent.TalentIcons;
import net.minecraft.class_2960;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The unlock sound and the client's icons for the mod's effects. */
class TalentIconsTest {
    /**
     * This is matched as a prefix because a sound line goes on past the id, with position, volume
     * and pitch, as TalentSoulsTest shows.
     */
    private static final String SOUND = "[sound] minecraft:block.enchantment_table.use";
    private Host host;

    @AfterEach
    void tidy() {
        Fresh.done(host);
    }

    @Test
    void unlocksPlayTheSoundOnceATick() {
        host = Fresh.warrior(2);
        host.line("skill valor_core:talents warrior_shout");
        host.line("skill valor_core:talents warrior_dread");
        List<String> seen = host.line("tick");
        assertEquals(1, seen.stream().filter(line -> line.startsWith(SOUND)).count(), seen::toString);
    }

    @Test
    void effectsShowTheSpritesTheIconFileNames() {
        host = Game.host();
        assertEquals(class_2960.method_60654("minecraft:weakness"), TalentIcons.effectSprite(ValorCore.id("exposed")));
        // an effect the file leaves out keeps its own sprite
        assertEquals(class_2960.method_60654("minecraft:speed"), TalentIcons.effectSprite(class_2960.method_60654("minecraft:speed")));
    }
}
