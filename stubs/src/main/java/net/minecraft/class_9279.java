// Stand-in for Minecraft's class_9279 (NbtComponent): custom NBT data on a stack, kept as its own copy.
package net.minecraft;

public final class class_9279 {
    /** DEFAULT: no data. */
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    /** nbt */
    private final class_2487 field_49303;

    private class_9279(class_2487 nbt) {
        this.field_49303 = nbt;
    }

    /** of: a component holding a copy of the compound. */
    public static class_9279 method_57456(class_2487 nbt) {
        return new class_9279(nbt.method_10553());
    }

    /** copyNbt */
    public class_2487 method_57461() {
        return field_49303.method_10553();
    }

    /** contains */
    public boolean method_57450(String key) {
        return field_49303.method_10545(key);
    }

    /** isEmpty */
    public boolean method_57458() {
        return field_49303.method_33133();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && component.field_49303.equals(field_49303);
    }

    @Override
    public int hashCode() {
        return field_49303.hashCode();
    }

    @Override
    public String toString() {
        return field_49303.toString();
    }
}
