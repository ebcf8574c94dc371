// Stand-in for Minecraft's class_1934 (GameMode): survival, creative, adventure and spectator.
package net.minecraft;

public enum class_1934 {
    /** SURVIVAL */
    field_9215("survival"),
    /** CREATIVE */
    field_9220("creative"),
    /** ADVENTURE */
    field_9216("adventure"),
    /** SPECTATOR */
    field_9219("spectator");

    private final String name;

    class_1934(String name) { this.name = name; }

    /** getName */
    public String method_8381() { return name; }

    /** byName: the mode with that name, else the default. */
    public static class_1934 method_8378(String name, class_1934 defaultMode) {
        for (class_1934 m : values()) if (m.name.equals(name)) return m;
        return defaultMode;
    }
}
