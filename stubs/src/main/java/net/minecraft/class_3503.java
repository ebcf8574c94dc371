// Stand-in for Minecraft's class_3503 (TagGroupLoader): reads data/*/tags/<registry>/*.json and resolves them (nested "#tags" too) to registry entries.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

public class class_3503<T> {
    private final Function<class_2960, Optional<? extends T>> registryGetter;
    private final String dataType;

    public class_3503(Function<class_2960, Optional<? extends T>> registryGetter, String dataType) {
        this.registryGetter = registryGetter;
        this.dataType = dataType;
    }

    /** One "values" entry of a tag file: an id, or a tag when it starts with '#'. */
    record Entry(String text, boolean required) {
    }

    /** load: every tag file of the folder, later packs adding to (or, with "replace", replacing) earlier ones. */
    public Map<class_2960, List<Entry>> method_33174(class_3300 manager) {
        Map<class_2960, List<Entry>> out = new LinkedHashMap<>();
        String prefix = dataType + "/";
        manager.method_41265(dataType, id -> id.method_12832().endsWith(".json")).forEach((file, resources) -> {
            String path = file.method_12832();
            class_2960 tagId = class_2960.method_60655(file.method_12836(), path.substring(prefix.length(), path.length() - ".json".length()));
            for (class_3298 resource : resources) {
                try (Reader reader = resource.method_43039()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    List<Entry> entries = out.computeIfAbsent(tagId, k -> new ArrayList<>());
                    if (class_3518.method_15258(json, "replace", false)) entries.clear();
                    for (JsonElement value : json.getAsJsonArray("values")) {
                        if (value.isJsonObject()) {
                            JsonObject o = value.getAsJsonObject();
                            entries.add(new Entry(class_3518.method_15265(o, "id"), class_3518.method_15258(o, "required", true)));
                        } else {
                            entries.add(new Entry(value.getAsString(), true));
                        }
                    }
                } catch (Exception e) {
                    System.err.println("Couldn't read tag list " + tagId + " from " + file + " in data pack " + resource.method_14480() + ": " + e);
                }
            }
        });
        return out;
    }

    /** buildGroup: each tag's values, nested tags expanded; values missing from the registry are left out (and reported when required). */
    public Map<class_2960, List<T>> method_18242(Map<class_2960, List<Entry>> tags) {
        Map<class_2960, List<T>> out = new LinkedHashMap<>();
        for (class_2960 id : tags.keySet()) out.put(id, new ArrayList<>(resolve(id, tags, new HashSet<>())));
        return out;
    }

    private Set<T> resolve(class_2960 id, Map<class_2960, List<Entry>> tags, Set<class_2960> visiting) {
        Set<T> values = new LinkedHashSet<>();
        if (!visiting.add(id)) return values;
        for (Entry entry : tags.getOrDefault(id, List.of())) {
            if (entry.text().startsWith("#")) {
                class_2960 nested = class_2960.method_12829(entry.text().substring(1));
                if (nested != null) values.addAll(resolve(nested, tags, visiting));
            } else {
                class_2960 valueId = class_2960.method_12829(entry.text());
                Optional<? extends T> value = valueId == null ? Optional.empty() : registryGetter.apply(valueId);
                if (value.isPresent()) values.add(value.get());
                else if (entry.required()) System.err.println("Tag " + id + " names " + entry.text() + ", which is not registered here; left out");
            }
        }
        visiting.remove(id);
        return values;
    }

    /**
     * Loads the tags of one registry from the data packs and sets them on it (stand-in helper for the data reload):
     * the folder is "tags/" and the registry's path, as in Minecraft 1.21.
     */
    public static <T> void standInLoadInto(class_2378<T> registry, class_3300 manager) {
        class_3503<class_6880<T>> loader = new class_3503<>(id -> registry.method_55841(id), "tags/" + registry.method_30517().method_29177().method_12832());
        Map<class_6862<T>, List<class_6880<T>>> tags = new LinkedHashMap<>();
        loader.method_18242(loader.method_33174(manager)).forEach((id, entries) -> tags.put(class_6862.method_40092(registry.method_30517(), id), entries));
        registry.method_40257(tags);
    }
}
