// Stand-in for Minecraft's class_2629 (BossBarS2CPacket): adds a boss bar to, or removes one from, the client's HUD.
package net.minecraft;

import java.util.UUID;

public class class_2629 implements class_2596<class_2602> {
    private final UUID uuid;
    private final class_1259 bar;

    private class_2629(UUID uuid, class_1259 bar) {
        this.uuid = uuid;
        this.bar = bar;
    }

    /** add */
    public static class_2629 method_34089(class_1259 bar) { return new class_2629(null, bar); }

    /** remove */
    public static class_2629 method_34090(UUID uuid) { return new class_2629(uuid, null); }

    @Override
    public void method_11054(class_2602 listener) { listener.method_11078(this); }

    /** The bar added, or null for a removal (stand-in accessor). */
    public class_1259 standInBar() { return bar; }

    /** The id of the bar removed, or null for an addition (stand-in accessor). */
    public UUID standInRemoved() { return uuid; }

    @Override
    public String toString() { return bar != null ? "BossBar[add " + bar + "]" : "BossBar[remove " + uuid + "]"; }
}
