// Stand-in for Minecraft's class_927 (MobEntityRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_927 {
}
