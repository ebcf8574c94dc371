// Stand-in for Minecraft's class_1959 (Biome): a biome's temperature, precipitation and colors.
package net.minecraft;

/** A biome's climate and colors; grass color is the biome's fixed value. */
public class class_1959 {
    private record Effects(int fog, int sky, int grass) {
    }

    /**
     * Reads only fog, sky and grass colours and requires grass_color, unlike the game's biome
     * effects, where grass colour is optional and other fields such as water colour are read too.
     */
    private static final com.mojang.serialization.Codec<Effects> EFFECTS =
            com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                    com.mojang.serialization.Codec.INT.fieldOf("fog_color").forGetter(Effects::fog),
                    com.mojang.serialization.Codec.INT.fieldOf("sky_color").forGetter(Effects::sky),
                    com.mojang.serialization.Codec.INT.fieldOf("grass_color").forGetter(Effects::grass)
            ).apply(instance, Effects::new));

    /** NETWORK_CODEC: the climate and colours, in the shape of a biome file. */
    public static final com.mojang.serialization.Codec<class_1959> field_26633 =
            com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                    com.mojang.serialization.Codec.BOOL.fieldOf("has_precipitation").forGetter(biome -> biome.precipitation),
                    com.mojang.serialization.Codec.FLOAT.fieldOf("temperature").forGetter(biome -> biome.temperature),
                    EFFECTS.fieldOf("effects").forGetter(biome -> new Effects(biome.fogColor, biome.skyColor, biome.grassColor))
            ).apply(instance, (rain, temperature, effects) ->
                    new class_1959(rain, temperature, effects.fog(), effects.sky(), effects.grass())));

    private final boolean precipitation;
    private final float temperature;
    private final int fogColor;
    private final int skyColor;
    private final int grassColor;

    public class_1959(boolean precipitation, float temperature, int fogColor, int skyColor, int grassColor) {
        this.precipitation = precipitation;
        this.temperature = temperature;
        this.fogColor = fogColor;
        this.skyColor = skyColor;
        this.grassColor = grassColor;
    }

    /** The plains biome's values, for worlds without biome data. */
    public static class_1959 plains() { return new class_1959(true, 0.8F, 0xC0D8FF, 0x78A7FF, 0x91BD59); }

    /** getEffects */
    public class_4763 method_24377() { return new class_4763(fogColor, skyColor); }
    /** getFogColor */
    public int method_24376() { return fogColor; }
    /** hasPrecipitation */
    public boolean method_48163() { return precipitation; }
    /** getSkyColor */
    public int method_8697() { return skyColor; }
    /** getGrassColorAt */
    public int method_8711(double x, double z) { return grassColor; }
    /** getTemperature */
    public float method_8712() { return temperature; }
}
