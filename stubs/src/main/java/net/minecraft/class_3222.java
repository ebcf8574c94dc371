// Stand-in for Minecraft's class_3222 (ServerPlayerEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3222 {
    /** networkHandler */
    public class_3244 field_13987;
    /** server */
    public net.minecraft.server.MinecraftServer field_13995;
    /** setExperiencePoints */
    public void method_14228(int arg0) { }
    /** getAdvancementTracker */
    public class_2985 method_14236() { return null; }
    /** getStatHandler */
    public class_3442 method_14248() { return null; }
    /** teleport */
    public void method_14251(class_3218 arg0, double arg1, double arg2, double arg3, float arg4, float arg5) { }
    /** setExperienceLevel */
    public void method_14252(int arg0) { }
    /** setSpawnPoint */
    public void method_26284(class_5321 arg0, class_2338 arg1, float arg2, boolean arg3, boolean arg4) { }
    /** getServerWorld */
    public class_3218 method_51469() { return null; }
    /** changeGameMode */
    public boolean method_7336(class_1934 arg0) { return false; }
}
