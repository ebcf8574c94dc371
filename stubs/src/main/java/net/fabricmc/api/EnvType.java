// Stand-in for Fabric Loader's EnvType: which side (client or dedicated server) the game runs as.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
