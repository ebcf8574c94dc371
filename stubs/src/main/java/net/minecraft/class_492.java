// Stand-in for Minecraft's class_492 (MerchantScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_492 {
}
