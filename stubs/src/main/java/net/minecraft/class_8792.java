// Stand-in for Minecraft's class_8792 (ConnectedClientData): what a client tells the server as it joins (nothing the stand-in needs).
package net.minecraft;

public class class_8792 {
}
