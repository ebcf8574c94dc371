// Stand-in for Minecraft's class_3726 (ShapeContext): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3726 {
    /** absent */
    public static class_3726 method_16194() { return new class_3726() { }; }
}
