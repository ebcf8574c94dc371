// Stand-in for Minecraft's class_3936 (ScreenHandlerProvider): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3936 {
    /** getScreenHandler */
    default class_1703 method_17577() { return null; }
}
