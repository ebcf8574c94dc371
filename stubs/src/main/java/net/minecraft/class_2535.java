// Stand-in for Minecraft's class_2535 (ClientConnection): a player's network connection; the stand-in runs client and server in one JVM, so it carries nothing.
package net.minecraft;

public class class_2535 {
}
