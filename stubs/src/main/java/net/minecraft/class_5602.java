// Stand-in for Minecraft's class_5602 (EntityModelLayers): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5602 {
    public static final class_5601 field_27675 = null;
}
