// Stand-in for Minecraft's class_2378 (Registry): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2378 {
    /** getId */
    default class_2960 method_10221(Object arg0) { return null; }
    /** get */
    default Object method_10223(class_2960 arg0) { return null; }
    /** register */
    public static Object method_10230(class_2378 arg0, class_2960 arg1, Object arg2) { return null; }
    /** containsId */
    default boolean method_10250(class_2960 arg0) { return false; }
    /** getOrEmpty */
    default java.util.Optional method_17966(class_2960 arg0) { return null; }
    /** get */
    default Object method_29107(class_5321 arg0) { return null; }
    /** getKey */
    default java.util.Optional method_29113(Object arg0) { return null; }
    /** getEntry */
    default java.util.Optional method_40264(class_5321 arg0) { return null; }
    /** getEntryList */
    default java.util.Optional method_40266(class_6862 arg0) { return null; }
    /** entryOf */
    default class_6880.class_6883 method_40290(class_5321 arg0) { return null; }
    /** getEntry */
    default class_6880 method_47983(Object arg0) { return null; }
    /** registerReference */
    public static class_6880.class_6883 method_47985(class_2378 arg0, class_2960 arg1, Object arg2) { return null; }
    /** getEntry */
    default java.util.Optional method_55841(class_2960 arg0) { return null; }
}
