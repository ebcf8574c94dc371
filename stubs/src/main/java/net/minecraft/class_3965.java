// Stand-in for Minecraft's class_3965 (BlockHitResult): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3965 {
    /** getBlockPos */
    public class_2338 method_17777() { return null; }
    /** getSide */
    public class_2350 method_17780() { return null; }
}
