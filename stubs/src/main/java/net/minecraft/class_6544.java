// Stand-in for Minecraft's class_6544 (MultiNoiseUtil): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_6544 {

    /** MultiNoiseUtil$MultiNoiseSampler */
    public static class class_6552 {
    }
}
