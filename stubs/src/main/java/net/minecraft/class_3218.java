// Stand-in for Minecraft's class_3218 (ServerWorld): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3218 {
    /** spawnParticles */
    public boolean method_14166(class_3222 arg0, class_2394 arg1, boolean arg2, double arg3, double arg4, double arg5, int arg6, double arg7, double arg8, double arg9, double arg10) { return false; }
    /** getEntity */
    public class_1297 method_14190(java.util.UUID arg0) { return null; }
    /** spawnParticles */
    public int method_14199(class_2394 arg0, double arg1, double arg2, double arg3, int arg4, double arg5, double arg6, double arg7, double arg8) { return 0; }
    /** getPersistentStateManager */
    public class_26 method_17983() { return null; }
    /** getStructureAccessor */
    public class_5138 method_27056() { return null; }
    /** isChunkLoaded */
    public boolean method_37116(long arg0) { return false; }
    /** locateBiome */
    public com.mojang.datafixers.util.Pair method_42108(java.util.function.Predicate arg0, class_2338 arg1, int arg2, int arg3, int arg4) { return null; }
}
