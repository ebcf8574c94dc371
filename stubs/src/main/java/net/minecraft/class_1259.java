// Stand-in for Minecraft's class_1259 (BossBar): a bar's id, name, colour and style.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    private final UUID uuid;
    protected class_2561 field_5777;
    protected class_1260 field_5778;
    protected class_1261 field_5779;

    public class_1259(UUID uuid, class_2561 name, class_1260 color, class_1261 style) {
        this.uuid = uuid;
        this.field_5777 = name;
        this.field_5778 = color;
        this.field_5779 = style;
    }

    /** getUuid */
    public UUID method_5407() {
        return uuid;
    }

    /** BossBar$Color */
    public enum class_1260 {
        field_5786;
    }

    /** BossBar$Style */
    public enum class_1261 {
        field_5795;
    }
}
