// Stand-in for Minecraft's class_2494 (NbtFloat): an NBT float value.
package net.minecraft;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    /** of */
    public static class_2494 method_23244(float value) { return new class_2494(value); }

    @Override public byte method_10711() { return 5; }
    @Override public Number method_10702() { return value; }
    @Override public String toString() { return value + "f"; }
}
