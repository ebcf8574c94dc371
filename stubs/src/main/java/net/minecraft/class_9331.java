// Stand-in for Minecraft's class_9331 (ComponentType): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_9331 {
    /** builder */
    default class_9331.class_9332 method_57873() { return null; }

    /** class_9331$class_9332 */
    public static class class_9332 {
        /** build */
        public class_9331 method_57880() { return null; }
        /** codec */
        public class_9331.class_9332 method_57881(com.mojang.serialization.Codec arg0) { return null; }
        /** packetCodec */
        public class_9331.class_9332 method_57882(class_9139 arg0) { return null; }
    }
}
