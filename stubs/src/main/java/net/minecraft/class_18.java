// Stand-in for Minecraft's class_18 (PersistentState): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_18 {
    /** writeNbt */
    public class_2487 method_75(class_2487 arg0, class_7225.class_7874 arg1) { return null; }
    /** markDirty */
    public void method_80() { }

    /** PersistentState$Type */
    public static class class_8645 {
    }
}
