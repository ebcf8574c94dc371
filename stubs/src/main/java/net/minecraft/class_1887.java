// Stand-in for Minecraft's class_1887 (Enchantment): a data-driven enchantment (1.21): its name, definition and exclusive set.
package net.minecraft;

import java.util.Optional;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/**
 * The record components are the description, the definition (supported items, weight, max level,
 * anvil cost) and the set of enchantments it cannot be combined with. Enchantment effects are not
 * part of the stand-in.
 */
public record class_1887(class_2561 comp_2686, class_1887.class_9427 comp_2687, class_6885<class_1887> comp_2688) {
    /** ENTRY_CODEC: an enchantment by id, looked up in the registries the ops carry. */
    public static final Codec<class_6880<class_1887>> field_51644 = Codec.of(
            new com.mojang.serialization.Encoder<class_6880<class_1887>>() {
                @Override
                public <T> DataResult<T> encode(class_6880<class_1887> input, DynamicOps<T> ops, T prefix) {
                    Optional<class_5321<class_1887>> key = input.method_40230();
                    if (key.isEmpty()) return DataResult.error(() -> "Unregistered enchantment: " + input);
                    return ops.mergeToPrimitive(prefix, ops.createString(key.get().method_29177().toString()));
                }
            },
            new com.mojang.serialization.Decoder<class_6880<class_1887>>() {
                @Override
                public <T> DataResult<Pair<class_6880<class_1887>, T>> decode(DynamicOps<T> ops, T input) {
                    DataResult<String> id = ops.getStringValue(input);
                    if (id.result().isEmpty()) return DataResult.error(() -> "Not an enchantment id: " + input);
                    class_2960 parsed = class_2960.method_12829(id.result().get());
                    if (parsed == null) return DataResult.error(() -> "Bad enchantment id: " + id.result().get());
                    if (!(ops instanceof class_6903<T> registryOps)) {
                        return DataResult.error(() -> "No registries to look up enchantment " + parsed);
                    }
                    class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, parsed);
                    Optional<? extends class_6880<class_1887>> entry = registryOps.method_46634(class_7924.field_41265)
                            .flatMap(lookup -> lookup.method_46746(key));
                    return entry.<DataResult<Pair<class_6880<class_1887>, T>>>map(e -> DataResult.success(Pair.of(e, input)))
                            .orElseGet(() -> DataResult.error(() -> "Unknown enchantment: " + parsed));
                }
            });

    /** ENTRY_PACKET_CODEC: an enchantment by id, looked up in the buffer's registries. */
    public static final class_9139<class_9129, class_6880<class_1887>> field_51950 = class_9139.method_56437(
            (buf, entry) -> buf.method_10814(entry.method_40230()
                    .orElseThrow(() -> new IllegalArgumentException("Unregistered enchantment: " + entry))
                    .method_29177().toString()),
            buf -> {
                class_2960 id = class_2960.method_60654(buf.method_19772());
                return buf.method_56349().method_46759(class_7924.field_41265)
                        .flatMap(lookup -> lookup.method_46746(class_5321.method_29179(class_7924.field_41265, id)))
                        .orElseThrow(() -> new IllegalArgumentException("Unknown enchantment: " + id));
            });

    /** getMaxLevel */
    public int method_8183() {
        return comp_2687.comp_2509();
    }

    /** getMinLevel */
    public int method_8187() {
        return 1;
    }

    /** getAnvilCost */
    public int method_58445() {
        return comp_2687.comp_2512();
    }

    /** isSupportedItem */
    public boolean method_60046(class_1799 stack) {
        return comp_2687.comp_2506().method_40241(stack.method_41409());
    }

    /** isAcceptableItem */
    public boolean method_8192(class_1799 stack) {
        return method_60046(stack);
    }

    /** canBeCombined: two different enchantments that neither lists as exclusive. */
    public static boolean method_60033(class_6880<class_1887> first, class_6880<class_1887> second) {
        return !first.equals(second)
                && !first.comp_349().comp_2688().method_40241(second)
                && !second.comp_349().comp_2688().method_40241(first);
    }

    /** Enchantment$Definition: the items it goes on, how often it is offered, its top level and anvil cost. */
    public record class_9427(class_6885<class_1792> comp_2506, int comp_2508, int comp_2509, int comp_2512) {
    }
}
