// Stand-in for Minecraft's class_8824 (TextCodecs): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_8824 {
    /** CODEC */
    public static final com.mojang.serialization.Codec field_46597 = null;
    /** UNLIMITED_REGISTRY_PACKET_CODEC */
    public static final class_9139 field_49666 = null;
    /** OPTIONAL_UNLIMITED_REGISTRY_PACKET_CODEC */
    public static final class_9139 field_49667 = null;
}
