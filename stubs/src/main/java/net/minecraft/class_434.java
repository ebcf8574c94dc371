// Stand-in for Minecraft's class_434 (DownloadingTerrainScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_434 {
}
