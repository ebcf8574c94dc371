// Stand-in for Minecraft's class_174 (Criteria): the advancement triggers the mod fires.
package net.minecraft;

public class class_174 {
    /** VILLAGER_TRADE */
    public static final class_2140 field_1206 = new class_2140();
}
