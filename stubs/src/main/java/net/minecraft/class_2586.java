// Stand-in for Minecraft's class_2586 (BlockEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2586 {
    /** world */
    public class_1937 field_11863;
    /** pos */
    public class_2338 field_11867;
    /** getWorld */
    public class_1937 method_10997() { return null; }
    /** writeNbt */
    public void method_11007(class_2487 arg0, class_7225.class_7874 arg1) { }
    /** getCachedState */
    public class_2680 method_11010() { return null; }
    /** readNbt */
    public void method_11014(class_2487 arg0, class_7225.class_7874 arg1) { }
    /** getPos */
    public class_2338 method_11016() { return null; }
    /** toInitialChunkDataNbt */
    public class_2487 method_16887(class_7225.class_7874 arg0) { return null; }
    /** toUpdatePacket */
    public class_2596 method_38235() { return null; }
    /** markDirty */
    public void method_5431() { }
    /** read */
    public void method_58690(class_2487 arg0, class_7225.class_7874 arg1) { }
}
