// Stand-in for Minecraft's class_3854 (VillagerType): a villager's home biome look, by name.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class class_3854 {
    private static final Map<String, class_3854> BY_ID = new LinkedHashMap<>();

    /** DESERT */
    public static final class_3854 field_17071 = method_16930("desert");
    /** JUNGLE */
    public static final class_3854 field_17072 = method_16930("jungle");
    /** PLAINS */
    public static final class_3854 field_17073 = method_16930("plains");
    /** SAVANNA */
    public static final class_3854 field_17074 = method_16930("savanna");
    /** SNOW */
    public static final class_3854 field_17075 = method_16930("snow");
    /** SWAMP */
    public static final class_3854 field_17076 = method_16930("swamp");
    /** TAIGA */
    public static final class_3854 field_17077 = method_16930("taiga");

    /** The types by their ids (minecraft:plains, ...). */
    public static final Codec<class_3854> CODEC = Codec.STRING.comapFlatMap(
            id -> {
                class_3854 type = BY_ID.get(class_2960.method_60654(id).toString());
                return type != null ? DataResult.success(type) : DataResult.error(() -> "Unknown villager type: " + id);
            },
            type -> type.id().toString());

    /** name */
    private final String field_17078;

    private class_3854(String name) {
        this.field_17078 = name;
    }

    /** create */
    private static class_3854 method_16930(String name) {
        class_3854 type = new class_3854(name);
        BY_ID.put(type.id().toString(), type);
        return type;
    }

    /** The id it would have in the villager type registry. */
    public class_2960 id() {
        return class_2960.method_60656(field_17078);
    }

    @Override
    public String toString() {
        return field_17078;
    }
}
