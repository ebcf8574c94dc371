// Stand-in for Fabric API's ShadeMode: vanilla or enhanced shading of a material.
package net.fabricmc.fabric.api.renderer.v1.material;

public enum ShadeMode {
    VANILLA,
    ENHANCED
}
