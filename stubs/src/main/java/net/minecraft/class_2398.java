// Stand-in for Minecraft's class_2398 (ParticleTypes): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11207 = null;
    public static final class_2400 field_11217 = null;
    public static final class_2400 field_11220 = null;
    public static final class_2400 field_11226 = null;
    public static final class_2400 field_11239 = null;
    public static final class_2400 field_11251 = null;
}
