// Stand-in for Minecraft's class_4763 (BiomeEffects): a biome's fog and sky colors.
package net.minecraft;

public class class_4763 {
    private final int fogColor;
    private final int skyColor;

    public class_4763(int fogColor, int skyColor) {
        this.fogColor = fogColor;
        this.skyColor = skyColor;
    }

    /** getFogColor */
    public int method_24387() { return fogColor; }
    /** getSkyColor */
    public int method_30810() { return skyColor; }
}
