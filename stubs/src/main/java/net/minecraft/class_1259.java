// Stand-in for Minecraft's class_1259 (BossBar): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1259 {

    /** BossBar$Color */
    public enum class_1260 {
        field_5786;
    }

    /** BossBar$Style */
    public enum class_1261 {
        field_5795;
    }
}
