// Stand-in for Minecraft's class_3542 (StringIdentifiable): a value named by a string, with a codec over those names.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface class_3542 {
    /** asString */
    String method_15434();

    /** createCodec: an enum codec reading and writing each constant's asString name. */
    static <E extends Enum<E> & class_3542> class_3542.class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    /** StringIdentifiable$EnumCodec */
    class class_7292<E extends Enum<E> & class_3542> implements Codec<E> {
        private final Map<String, E> byName = new HashMap<>();
        private final Codec<E> codec;

        class_7292(E[] values) {
            for (E e : values) byName.put(e.method_15434(), e);
            this.codec = Codec.STRING.flatXmap(
                    name -> byName.containsKey(name) ? DataResult.success(byName.get(name)) : DataResult.error(() -> "Unknown element name: " + name),
                    e -> DataResult.success(e.method_15434()));
        }

        /** byId: the constant named id, or null. */
        public E method_42633(String id) { return id == null ? null : byName.get(id); }

        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) { return codec.decode(ops, input); }

        @Override
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) { return codec.encode(input, ops, prefix); }
    }
}
