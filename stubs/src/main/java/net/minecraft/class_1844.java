// Stand-in for Minecraft's class_1844 (PotionContentsComponent): the potion, custom colour and extra effects of a stack.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {
    /** DEFAULT: no potion. */
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), Optional.empty(), List.of());

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion), Optional.empty(), List.of());
    }

    /** matches */
    public boolean method_57401(class_6880<class_1842> potion) {
        return comp_2378.isPresent() && comp_2378.get().equals(potion);
    }

    /** with: the same contents with another potion. */
    public class_1844 method_57403(class_6880<class_1842> potion) {
        return new class_1844(Optional.of(potion), comp_2379, comp_2380);
    }

    /** hasEffects */
    public boolean method_57405() {
        return !comp_2380.isEmpty() || comp_2378.map(p -> !p.comp_349().method_8049().isEmpty()).orElse(false);
    }
}
