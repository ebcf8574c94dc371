// Stand-in for Minecraft's class_1263 (Inventory): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1263 {
    /** markDirty */
    default void method_5431() { }
    /** getStack */
    default class_1799 method_5438(int arg0) { return null; }
    /** size */
    default int method_5439() { return 0; }
    /** setStack */
    default void method_5447(int arg0, class_1799 arg1) { }
    /** getMaxCount */
    default int method_58350(class_1799 arg0) { return 0; }
}
