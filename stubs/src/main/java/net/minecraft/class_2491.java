// Stand-in for Minecraft's class_2491 (NbtEnd): the empty NBT value.
package net.minecraft;

public final class class_2491 implements class_2520 {
    /** INSTANCE */
    public static final class_2491 field_21033 = new class_2491();

    private class_2491() {
    }

    @Override public byte method_10711() { return 0; }
    @Override public class_2520 method_10707() { return this; }
    @Override public String toString() { return "END"; }
}
