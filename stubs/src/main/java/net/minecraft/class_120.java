// Stand-in for Minecraft's class_120 (ConditionalLootFunction): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_120 {
    /** process */
    public class_1799 method_522(class_1799 arg0, class_47 arg1) { return null; }
    /** addConditionsField */
    public com.mojang.datafixers.Products.P1 method_53344(com.mojang.serialization.codecs.RecordCodecBuilder.Instance arg0) { return null; }
}
