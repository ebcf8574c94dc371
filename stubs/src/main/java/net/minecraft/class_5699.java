// Stand-in for Minecraft's class_5699 (Codecs): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5699 {
    /** POSITIVE_INT */
    public static final com.mojang.serialization.Codec field_33442 = null;
}
