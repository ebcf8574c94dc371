// Stand-in for Minecraft's class_9139 (PacketCodec): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_9139 {
    /** unit */
    public static class_9139 method_56431(Object arg0) { return null; }
    /** xmap */
    default class_9139 method_56432(java.util.function.Function arg0, java.util.function.Function arg1) { return null; }
    /** collect */
    default class_9139 method_56433(class_9139.class_9140 arg0) { return null; }
    /** tuple */
    public static class_9139 method_56435(class_9139 arg0, java.util.function.Function arg1, class_9139 arg2, java.util.function.Function arg3, java.util.function.BiFunction arg4) { return null; }
    /** tuple */
    public static class_9139 method_56436(class_9139 arg0, java.util.function.Function arg1, class_9139 arg2, java.util.function.Function arg3, class_9139 arg4, java.util.function.Function arg5, com.mojang.datafixers.util.Function3 arg6) { return null; }
    /** ofStatic */
    public static class_9139 method_56437(class_9142 arg0, class_9141 arg1) { return null; }
    /** tuple */
    public static class_9139 method_56906(class_9139 arg0, java.util.function.Function arg1, class_9139 arg2, java.util.function.Function arg3, class_9139 arg4, java.util.function.Function arg5, class_9139 arg6, java.util.function.Function arg7, class_9139 arg8, java.util.function.Function arg9, com.mojang.datafixers.util.Function5 arg10) { return null; }
    /** tuple */
    public static class_9139 method_58025(class_9139 arg0, java.util.function.Function arg1, class_9139 arg2, java.util.function.Function arg3, class_9139 arg4, java.util.function.Function arg5, class_9139 arg6, java.util.function.Function arg7, class_9139 arg8, java.util.function.Function arg9, class_9139 arg10, java.util.function.Function arg11, com.mojang.datafixers.util.Function6 arg12) { return null; }

    /** class_9139$class_9140 */
    public static class class_9140 {
    }
}
