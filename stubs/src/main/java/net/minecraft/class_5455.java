// Stand-in for Minecraft's class_5455 (DynamicRegistryManager): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5455 {
    /** get */
    default class_2378 method_30530(class_5321 arg0) { return null; }

    /** class_5455$class_6890 */
    public static class class_6890 {
    }
}
