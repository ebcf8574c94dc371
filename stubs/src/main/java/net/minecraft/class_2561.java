// Stand-in for Minecraft's class_2561 (Text): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2561 {
    /** getContent */
    default class_7417 method_10851() { return null; }
    /** getSiblings */
    default java.util.List method_10855() { return null; }
    /** getStyle */
    default class_2583 method_10866() { return null; }
    /** copy */
    default class_5250 method_27661() { return null; }
    /** asOrderedText */
    default class_5481 method_30937() { return null; }
    /** translatable */
    public static class_5250 method_43469(String arg0, Object[] arg1) { return null; }
    /** literal */
    public static class_5250 method_43470(String arg0) { return null; }
    /** translatable */
    public static class_5250 method_43471(String arg0) { return null; }
    /** keybind */
    public static class_5250 method_43472(String arg0) { return null; }
    /** empty */
    public static class_5250 method_43473() { return null; }
}
