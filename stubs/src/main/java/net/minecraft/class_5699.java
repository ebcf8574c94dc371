// Stand-in for Minecraft's class_5699 (Codecs): extra codecs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class class_5699 {
    /** POSITIVE_INT */
    public static final Codec<Integer> field_33442 = Codec.INT.validate(
            value -> value > 0 ? DataResult.success(value) : DataResult.error(() -> "Value must be positive: " + value));
    /** NON_NEGATIVE_INT */
    public static final Codec<Integer> field_33441 = Codec.INT.validate(
            value -> value >= 0 ? DataResult.success(value) : DataResult.error(() -> "Value must be non-negative: " + value));
}
