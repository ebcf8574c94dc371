// Stand-in for Minecraft's class_5348 (StringVisitable): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5348 {
    /** plain */
    public static class_5348 method_29430(String arg0) { return null; }
}
