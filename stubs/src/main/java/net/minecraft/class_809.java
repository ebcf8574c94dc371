// Stand-in for Minecraft's class_809 (ModelTransformation): a model's display transform per mode.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_809 {
    /** NONE */
    public static final class_809 field_4301 = new class_809(Map.of());
    private final Map<class_811, class_804> transforms = new EnumMap<>(class_811.class);

    public class_809(Map<class_811, class_804> transforms) {
        this.transforms.putAll(transforms);
    }

    /** getTransformation */
    public class_804 method_3503(class_811 mode) {
        return transforms.getOrDefault(mode, class_804.field_4284);
    }
}
