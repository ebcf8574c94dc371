// Stand-in for Minecraft's class_2338 (BlockPos): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2338 {
    /** ORIGIN */
    public static final class_2338 field_10980 = null;
    /** CODEC */
    public static final com.mojang.serialization.Codec field_25064 = null;
    /** PACKET_CODEC */
    public static final class_9139 field_48404 = null;
    /** toImmutable */
    public class_2338 method_10062() { return null; }
    /** asLong */
    public long method_10063() { return (long) 0; }
    /** up */
    public class_2338 method_10084() { return null; }
    /** up */
    public class_2338 method_10086(int arg0) { return null; }
    /** iterate */
    public static Iterable method_10097(class_2338 arg0, class_2338 arg1) { return null; }
    /** withY */
    public class_2338 method_33096(int arg0) { return null; }
    /** ofFloored */
    public static class_2338 method_49637(double arg0, double arg1, double arg2) { return null; }
    /** ofFloored */
    public static class_2338 method_49638(class_2374 arg0) { return null; }

    /** BlockPos$Mutable */
    public static class class_2339 {
        /** move */
        public class_2338.class_2339 method_10098(class_2350 arg0) { return null; }
        /** set */
        public class_2338.class_2339 method_10103(int arg0, int arg1, int arg2) { return null; }
        /** set */
        public class_2338.class_2339 method_25504(class_2382 arg0, int arg1, int arg2, int arg3) { return null; }
    }
}
