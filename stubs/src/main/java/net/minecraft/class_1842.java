// Stand-in for Minecraft's class_1842 (Potion): a named potion and the effects it gives.
package net.minecraft;

import java.util.List;

public class class_1842 {
    /** baseName */
    private final String field_8957;
    /** effects */
    private final List<class_1293> field_8956;

    public class_1842(String baseName, class_1293... effects) {
        this.field_8957 = baseName;
        this.field_8956 = List.of(effects);
    }

    /** getEffects */
    public List<class_1293> method_8049() {
        return field_8956;
    }

    /** The potion's base name (water, healing, ...). */
    public String baseName() {
        return field_8957;
    }

    @Override
    public String toString() {
        return "Potion{" + field_8957 + "}";
    }
}
