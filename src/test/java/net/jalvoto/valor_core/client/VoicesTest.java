package net.jalvoto.valor_core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import circuitlord.reactivemusic.RMSongpackZip;
import example.Host;
import net.jalvoto.rpgdialogue.client.Speech;
import net.jalvoto.valor_core.Game;
import net.jalvoto.valor_core.keep.KeepEntities;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2561;

/** Speech blips by voice file and by kind of speaker, and the soundtrack handed to Reactive Music. */
class VoicesTest {
    private final Host host = Game.host();

    /** The blips heard while the speaker says the line. */
    private List<String> blips(class_1297 speaker, String line) {
        host.seen();
        speaker.method_5808(7600, 64, 7600, 0, 0);
        Speech.say(speaker, class_2561.method_43470(line));
        return host.seen().stream().filter(seen -> seen.startsWith("[sound] valor_core:voice.")).toList();
    }

    private static float pitch(String blip) {
        return Float.parseFloat(blip.substring(blip.indexOf("pitch ") + 6, blip.length() - 1));
    }

    @Test
    void speakersBlipOncePerFiveLetters() {
        class_1297 villager = class_1299.field_6077.method_5883(host.client.field_1687);
        // Sixteen letters and a digit: blips at the 1st, 6th, 11th and 16th; spaces and marks are not counted.
        List<String> heard = blips(villager, "Well met, traveller 1!");
        assertEquals(4, heard.size(), heard::toString);
        assertTrue(heard.get(0).contains("valor_core:voice.blip") && heard.get(0).contains("volume 0.40"), heard::toString);
        // The speaker's own bend stays; the letter steps the pitch by 0.03 per (letter % 7).
        List<String> again = blips(villager, "W");
        assertEquals(pitch(heard.get(0)), pitch(again.get(0)), 0.001F, "W again: the same pitch");
        assertEquals(('e' % 7 - 'W' % 7) * 0.03F, pitch(blips(villager, "e").get(0)) - pitch(again.get(0)), 0.011F);
        for (String blip : heard) {
            assertTrue(pitch(blip) >= 0.83F && pitch(blip) <= 1.19F, blip);
        }
    }

    @Test
    void voicesComeFromFilesThenFromTheSpeakersKind() {
        assertEquals(1, blips(KeepEntities.KEEP_PERSON.method_5883(host.client.field_1687), "Hello").size(), "keep_folk.json");
        assertTrue(blips(class_1299.field_6105.method_5883(host.client.field_1687), "Hello").get(0).contains("voice.pillager"));
        assertEquals(List.of(), blips(class_1299.field_6131.method_5883(host.client.field_1687), "Hello"), "an armour stand has no voice");
    }

    @Test
    void soundtrackIsHandedToReactiveMusicSecond() {
        List<Object> packs = new ArrayList<>(List.of("first", "second"));
        Soundtrack.addTo(packs);
        assertEquals(3, packs.size());
        RMSongpackZip valor = (RMSongpackZip) packs.get(1);
        assertTrue(valor.config().contains("name: \"Valor\""), valor::toString);
    }
}
