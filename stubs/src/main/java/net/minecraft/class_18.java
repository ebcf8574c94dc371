// Stand-in for Minecraft's class_18 (PersistentState): data saved with a world, marked dirty when changed.
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    /** writeNbt */
    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    /** markDirty */
    public void method_80() { method_78(true); }
    /** setDirty */
    public void method_78(boolean dirty) { this.dirty = dirty; }
    /** isDirty */
    public boolean method_79() { return dirty; }

    /** PersistentState$Type: how to make a new state and how to load a saved one. */
    public record class_8645<T extends class_18>(Supplier<T> comp_1963, BiFunction<class_2487, class_7225.class_7874, T> comp_1964, Object comp_1965) {
    }
}
