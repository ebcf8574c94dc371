// Stand-in for Minecraft's class_3300 (ResourceManager): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_3300 {
    /** findResources */
    default java.util.Map method_14488(String arg0, java.util.function.Predicate arg1) { return null; }
}
