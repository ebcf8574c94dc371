// Stand-in for RPG Dialogue's typed registries: maps a "type" id in dialogue data to the codec that reads it.
package net.jalvoto.rpgdialogue.dialogue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

/**
 * One registry of data types (conditions, actions or values). An entry in dialogue data is a JSON
 * object whose {@code "type"} names a registered id; the rest of the object is read by that id's
 * {@link MapCodec}.
 */
public final class DialogueTypes<T> {
    private final String what;
    private final Map<class_2960, MapCodec<? extends T>> codecs = new LinkedHashMap<>();

    /** Reads an entry by its "type"; writing is not supported (dialogue data is only read). */
    public final Codec<T> codec = new Codec<T>() {
        @Override
        public <O> DataResult<Pair<T, O>> decode(DynamicOps<O> ops, O input) {
            JsonElement json = ops.convertTo(JsonOps.INSTANCE, input);
            try {
                return DataResult.success(Pair.of(read(json), ops.empty()));
            } catch (IllegalArgumentException e) {
                return DataResult.error(e::getMessage);
            }
        }

        @Override
        public <O> DataResult<O> encode(T value, DynamicOps<O> ops, O prefix) {
            return DataResult.error(() -> "A dialogue " + what + " cannot be written");
        }

        @Override
        public String toString() {
            return "DialogueTypes[" + what + "]";
        }
    };

    DialogueTypes(String what) {
        this.what = what;
    }

    /** Registers (or replaces) the codec read for {@code id}. */
    public void register(class_2960 id, MapCodec<? extends T> codec) {
        codecs.put(id, codec);
    }

    public Set<class_2960> ids() {
        return codecs.keySet();
    }

    /**
     * Reads one entry.
     *
     * @throws IllegalArgumentException when the entry has no known type or its fields do not read
     */
    public T read(JsonElement json) {
        if (json == null || !json.isJsonObject()) {
            throw new IllegalArgumentException("A dialogue " + what + " must be an object with a \"type\": " + json);
        }
        JsonObject object = json.getAsJsonObject();
        if (!object.has("type")) {
            throw new IllegalArgumentException("A dialogue " + what + " has no \"type\": " + json);
        }
        class_2960 id = class_2960.method_12829(object.get("type").getAsString());
        MapCodec<? extends T> codec = id == null ? null : codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Unknown dialogue " + what + " type " + object.get("type").getAsString());
        }
        String[] problem = {null};
        T value = codec.codec().parse(JsonOps.INSTANCE, object)
                .resultOrPartial(message -> problem[0] = message)
                .orElse(null);
        if (value == null) {
            throw new IllegalArgumentException("Dialogue " + what + " " + id + ": " + problem[0]);
        }
        return value;
    }
}
