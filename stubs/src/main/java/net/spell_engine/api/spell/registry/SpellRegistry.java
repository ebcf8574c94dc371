// Stand-in for Spell Engine's SpellRegistry: the registry of spells, filled from data or by code.
package net.spell_engine.api.spell.registry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.spell_engine.api.spell.Spell;

/**
 * Spells by id. {@link #load} reads {@code data/<ns>/spell/<path>.json} (id {@code <ns>:<path>};
 * {@code {"type": "active"|"passive"}}, active when absent); {@link #register} adds one by code.
 */
public final class SpellRegistry {
    private SpellRegistry() {}

    public static final class_5321<class_2378<Spell>> KEY = class_5321.method_29180(class_2960.method_60655("spell_engine", "spell"));
    private static class_2370<Spell> spells = new class_2370<>(KEY);

    public static class_2378<Spell> from(class_1937 world) {
        return spells;
    }

    public static synchronized void register(class_2960 id, Spell spell) {
        spells.method_10272(class_5321.method_29179(KEY, id), spell);
    }

    /** Replaces every spell with those found in data. */
    public static synchronized void load(class_3300 manager) {
        spells = new class_2370<>(KEY);
        Map<class_2960, class_3298> files = manager.method_14488("spell", id -> id.method_12832().endsWith(".json"));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring("spell/".length(), path.length() - 5));
            try (Reader reader = file.getValue().method_43039()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                Spell.Type type = json.has("type") ? Spell.Type.valueOf(json.get("type").getAsString().toUpperCase(Locale.ROOT)) : Spell.Type.ACTIVE;
                register(id, new Spell(type));
            } catch (Exception e) {
                org.slf4j.LoggerFactory.getLogger("spell_engine").error("Could not read spell {}: {}", id, e.toString());
            }
        }
    }
}
