// Stand-in for Minecraft's class_1934 (GameMode): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1934 {
    field_9215;
    /** byName */
    public static class_1934 method_8378(String arg0, class_1934 arg1) { return null; }
}
