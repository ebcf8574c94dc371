// Stand-in for Minecraft's MinecraftServer: a plain skeleton of the members the mod names.
package net.minecraft.server;

public class MinecraftServer {
    /** setupSpawn */
    public void method_27901(class_3218 arg0, class_5268 arg1, boolean arg2, boolean arg3) { }
    /** getOverworld */
    public class_3218 method_30002() { return null; }
    /** getRegistryManager */
    public class_5455.class_6890 method_30611() { return null; }
    /** getCommandManager */
    public class_2170 method_3734() { return null; }
    /** getPlayerManager */
    public class_3324 method_3760() { return null; }
    /** getTicks */
    public int method_3780() { return 0; }
    /** getWorld */
    public class_3218 method_3847(class_5321 arg0) { return null; }
    /** getAdvancementLoader */
    public class_2989 method_3851() { return null; }
}
