// Stand-in for Minecraft's class_3989 (WanderingTraderEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3989 {
}
