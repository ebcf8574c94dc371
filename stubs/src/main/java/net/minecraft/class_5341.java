// Stand-in for Minecraft's class_5341 (LootCondition): a test a loot roll must pass.
package net.minecraft;

import java.util.function.Predicate;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

public interface class_5341 extends Predicate<class_47> {
    /** CODEC: no condition types are part of the stand-in, so a written condition cannot be read. */
    Codec<class_5341> field_51809 = Codec.of(
            new com.mojang.serialization.Encoder<class_5341>() {
                @Override
                public <T> DataResult<T> encode(class_5341 input, DynamicOps<T> ops, T prefix) {
                    return DataResult.error(() -> "Loot conditions cannot be written: " + input);
                }
            },
            new com.mojang.serialization.Decoder<class_5341>() {
                @Override
                public <T> DataResult<Pair<class_5341, T>> decode(DynamicOps<T> ops, T input) {
                    return DataResult.error(() -> "No loot condition types are known: " + input);
                }
            });
}
