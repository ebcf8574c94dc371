// Stand-in for Minecraft's class_2520 (NbtElement): one NBT value, with its type id.
package net.minecraft;

public interface class_2520 {
    /** getType: 0 end, 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[] */
    byte method_10711();

    /** copy */
    class_2520 method_10707();

    /** asString */
    default String method_10714() { return toString(); }
}
