// Stand-in for Minecraft's class_174 (Criteria): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_174 {
    /** VILLAGER_TRADE */
    public static final class_2140 field_1206 = null;
}
