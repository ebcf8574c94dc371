// Stand-in for Minecraft's class_620 (VillagerResemblingModel): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_620 {
}
