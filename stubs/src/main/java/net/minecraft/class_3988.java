// Stand-in for Minecraft's class_3988 (MerchantEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3988 {
}
