// Stand-in for Minecraft's class_2794 (class_2794): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2794 {
    /** getBiomeSource */
    public class_1966 method_12098() { return null; }
    /** locateStructure */
    public com.mojang.datafixers.util.Pair method_12103(class_3218 arg0, class_6885 arg1, class_2338 arg2, int arg3, boolean arg4) { return null; }
}
