// Stand-in for Minecraft's class_2497 (NbtInt): an NBT int value.
package net.minecraft;

public final class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /** of */
    public static class_2497 method_23247(int value) { return new class_2497(value); }

    @Override public byte method_10711() { return 3; }
    @Override public Number method_10702() { return value; }
    @Override public String toString() { return value + ""; }
}
