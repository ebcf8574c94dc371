// Stand-in for Minecraft's class_176 (LootContextType): which parameters a kind of loot context must and may carry.
package net.minecraft;

import java.util.Set;

public class class_176 {
    /** required */
    private final Set<class_169<?>> field_1189;
    /** allowed */
    private final Set<class_169<?>> field_1190;

    class_176(Set<class_169<?>> required, Set<class_169<?>> allowed) {
        this.field_1189 = Set.copyOf(required);
        java.util.HashSet<class_169<?>> all = new java.util.HashSet<>(allowed);
        all.addAll(required);
        this.field_1190 = Set.copyOf(all);
    }

    /** getRequired */
    public Set<class_169<?>> method_777() {
        return field_1189;
    }

    /** getAllowed */
    public Set<class_169<?>> method_778() {
        return field_1190;
    }

    @Override
    public String toString() {
        return "LootContextType" + field_1190;
    }
}
