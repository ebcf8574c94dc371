// Stand-in for Minecraft's class_1113 (SoundInstance): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_1113 {
    /** createRandom */
    public static class_5819 method_43221() { return null; }

    /** SoundInstance$AttenuationType */
    public enum class_1114 {
        field_5478;
    }
}
