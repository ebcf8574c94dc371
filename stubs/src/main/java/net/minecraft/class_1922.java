// Stand-in for Minecraft's class_1922 (BlockView): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1922 {
    /** raycast */
    default class_3965 method_17742(class_3959 arg0) { return null; }
    /** getFluidState */
    default class_3610 method_8316(class_2338 arg0) { return null; }
    /** getBlockState */
    default class_2680 method_8320(class_2338 arg0) { return null; }
    /** getBlockEntity */
    default class_2586 method_8321(class_2338 arg0) { return null; }
}
