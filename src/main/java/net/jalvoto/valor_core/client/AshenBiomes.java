package net.jalvoto.valor_core.client;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1011;
import net.minecraft.class_1959;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3518;
import net.minecraft.class_3532;
import net.minecraft.class_5253;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6903;
import net.minecraft.class_6908;
import net.minecraft.class_7924;
import net.jalvoto.valor_core.ValorCore;

import org.jetbrains.annotations.Nullable;

/**
 * Lets modded biomes that Ashen's grass colour map does not list borrow the
 * grass colour of the closest vanilla biome it does list, and, when their own
 * sky and fog are vanilla's defaults, the sky of a vanilla biome.
 *
 * The closest biome is found by comparing grass colours in Lab space together
 * with the temperature and downfall coordinates on vanilla's grass colour map.
 */
public final class AshenBiomes {
    /**
     * Maps biome ids to positions along the grass colour strip in ASHEN_COLUMNS. A biome is tinted
     * only when its id is listed here.
     */
    private static final class_2960 ASHEN_LIST = class_2960.method_60655("ashen",
            "polytone/colormaps/grass.json");
    /**
     * Only the bottom row of this image is read. Each listed biome takes one pixel of it.
     */
    private static final class_2960 ASHEN_COLUMNS = class_2960.method_60655("ashen",
            "polytone/colormaps/grass.png");
    private static final class_2960 VANILLA_GRASS = class_2960.method_60656("textures/colormap/grass.png");

    /** Vanilla biomes that are never used as stand-ins. */
    private static final Pattern NOT_ANALOGUES = Pattern
            .compile(".*(ocean|caves|deep_dark|the_void|mushroom).*");

    /** Weight of the colour map coordinate difference against the grass colour distance. */
    private static final double CLIMATE = 10.0;
    /** Temperatures at which the cold or the warm vanilla sky is borrowed. */
    private static final float COLD_AT_MOST = .2f;
    private static final float WARM_AT_LEAST = .95f;
    private static final class_5321<class_1959> COLD_SKY = vanilla("snowy_plains");
    private static final class_5321<class_1959> TEMPERATE_SKY = vanilla("plains");
    private static final class_5321<class_1959> WARM_SKY = vanilla("desert");
    /**
     * The fog has to match this exactly, while the sky may be up to three Lab units off.
     */
    private static final int VANILLA_FOG = 0xC0D8FF;
    /** Matched on grass colour alone, and always keeps its own sky. */
    private static final class_5321<class_1959> DREAM = class_5321.method_29179(class_7924.field_41236,
            ValorCore.id("dream"));

    /** Ashen's file, read: the biomes it has tinted, and the grass each one takes. */
    @Nullable private static volatile Map<class_2960, Integer> ashen;
    /** Vanilla's grass colour map as RGB. */
    @Nullable private static volatile int[] vanillaGrass;
    /** The vanilla biomes to compare against, built once per world. */
    @Nullable private static volatile List<Analogue> analogues;

    /** A biome's grass colour in Lab space and its coordinates on the grass colour map. */
    private record Colours(double[] grass, float x, float y) {}

    /** A vanilla biome Ashen lists, its colours, and the grass Ashen gives it. */
    private record Analogue(class_5321<class_1959> key, Colours colours, int column) {}

    private record Look(@Nullable class_5321<class_1959> key, @Nullable Analogue analogue,
                        @Nullable class_1959 sky) {
        /**
         * Means "keep your own look". It is also returned, uncached, while the data needed to work
         * a look out is not ready yet.
         */
        static final Look OWN = new Look(null, null, null);

        public @Nullable class_5321<class_1959> key() {
            return key;
        }

        public @Nullable AshenBiomes.Analogue analogue() {
            return analogue;
        }

        public @Nullable class_1959 sky() {
            return sky;
        }
    }

    /** Worked-out looks, per biome. */
    private static final Map<class_1959, Look> looks = new ConcurrentHashMap<>();
    /** Counts calls to forget(), so a look worked out across one is not kept. */
    private static volatile int generation;

    private AshenBiomes() {
    }

    /**
     * Looks are cleared on join and disconnect, so a biome is worked out again against each
     * world's registries.
     */
    public static void init() {
        ResourceManagerHelper.get(class_3264.field_14188).registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public class_2960 getFabricId() {
                return ValorCore.id("ashen_biomes");
            }

            @Override
            public void method_14491(class_3300 manager) {
                load(manager);
            }
        });
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> forget());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> forget());
    }

    /**
     * The biome Ashen should sample at when this one is not in the given map.
     * Null when there is no stand-in or the biome is listed itself.
     */
    public static @Nullable class_5321<class_1959> standIn(class_1959 biome, Map<class_5321<class_1959>, ?> listed) {
        // A biome listed in the given map samples itself. Only OWN has a null key, and it also has
        // no analogue.
        var look = look(biome);
        return look.analogue != null && !listed.containsKey(look.key) ? look.analogue.key : null;
    }

    /** Ashen's grass for this biome's stand-in, or its own when it has none. */
    public static int grass(class_1959 biome, int own) {
        var analogue = look(biome).analogue;
        return analogue != null ? analogue.column : own;
    }

    /** A vanilla biome whose sky this one takes, or null when it keeps its own. */
    public static @Nullable class_1959 sky(class_1959 biome) {
        return look(biome).sky;
    }

    /**
     * Each biome's look is worked out once and cached until the next reload, join or disconnect.
     */
    private static Look look(class_1959 biome) {
        var look = looks.get(biome);
        if (look != null) {
            return look;
        }

        // Not cached here, so the same biome is tried again once a world and both colour tables
        // exist.
        var before = generation;
        var level = class_310.method_1551().field_1687;
        if (level == null || ashen == null || vanillaGrass == null) {
            return Look.OWN;
        }

        look = work(level.method_30349(), biome);
        looks.put(biome, look);
        // A forget() during work() may have cleared the caches before they were filled.
        if (before != generation) {
            looks.remove(biome, look);
            analogues = null;
        }
        return look;
    }

    /**
     * Vanilla biomes and modded biomes without the required tag keep their own look. DREAM skips
     * the tag check.
     */
    private static Look work(class_5455 access, class_1959 biome) {
        var biomes = access.method_30530(class_7924.field_41236);
        var key = biomes.method_29113(biome);
        var seafaring = key.isPresent() && key.get().equals(DREAM);
        if (key.isEmpty() || key.get().method_29177().method_12836().equals("minecraft")
                || !seafaring && !biomes.method_47983(biome).method_40220(class_6908.field_37393)) {
            return Look.OWN;
        }

        /* Encoded so that it reads the same way as a vanilla biome file. */
        var encoded = class_1959.field_26633
                .encodeStart(class_6903.method_46632(JsonOps.INSTANCE, access), biome).result();
        // A biome that cannot be encoded as a JSON object keeps its own look.
        var own = encoded.isPresent() && encoded.get().isJsonObject()
                ? colours(encoded.get().getAsJsonObject()) : null;
        if (own == null) {
            return Look.OWN;
        }

        Analogue best = null;
        var nearest = Double.MAX_VALUE;
        // x and y each lie in 0 to 1, so the climate term is at most 20. For example, 0.1 apart on
        // both coordinates adds 2, about as much as two Lab units of grass.
        for (var analogue : analogues(access)) {
            /* The dream biome is compared against Ashen's grass only. */
            var distance = seafaring
                    ? distance(own.grass, lab(analogue.column))
                    : distance(own.grass, analogue.colours.grass)
                    + CLIMATE * (Math.abs(own.x - analogue.colours.x) + Math.abs(own.y - analogue.colours.y));
            // Strict comparison keeps the first of equally near analogues, so ties go to the
            // lowest index in the grass list.
            if (distance < nearest) {
                nearest = distance;
                best = analogue;
            }
        }
        // With no analogues, the biome keeps its own look.
        if (best == null) {
            return Look.OWN;
        }

        /* A vanilla sky is borrowed only when the biome's sky and fog are
         * vanilla's defaults, within three Lab units for the sky. */
        var effects = biome.method_24377();
        // vanillaSky is given the same value that picks the cold, temperate or warm sky below.
        var ownSky = seafaring
                || distance(lab(effects.method_30810()), lab(vanillaSky(biome.method_8712()))) > 3
                || effects.method_24387() != VANILLA_FOG;
        // At most 0.2 takes COLD_SKY, at least 0.95 takes WARM_SKY, and anything between takes
        // TEMPERATE_SKY.
        var sky = ownSky ? null
                : biomes.method_29107(
                biome.method_8712() <= COLD_AT_MOST ? COLD_SKY
                        : biome.method_8712() >= WARM_AT_LEAST ? WARM_SKY
                        : TEMPERATE_SKY);
        return new Look(key.get(), best, sky);
    }

    /**
     * Built from the first world that asks and kept until forget() clears it. The result is empty
     * while the grass list is missing.
     */
    private static List<Analogue> analogues(class_5455 access) {
        var found = analogues;
        if (found != null) {
            return found;
        }

        var biomes = access.method_30530(class_7924.field_41236);
        found = new ArrayList<>();
        var list = ashen;
        if (list != null) {
            for (var entry : list.entrySet()) {
                var id = entry.getKey();
                // Only vanilla ids qualify, and ids matching NOT_ANALOGUES are skipped.
                if (!id.method_12836().equals("minecraft") || NOT_ANALOGUES.matcher(id.method_12832()).matches()) {
                    continue;
                }
                var key = class_5321.method_29179(class_7924.field_41236, id);
                var biome = biomes.method_29107(key);
                // An analogue must exist in this world and carry the same tag required of modded
                // biomes in work().
                if (biome == null || !biomes.method_47983(biome).method_40220(class_6908.field_37393)) {
                    continue;
                }
                // Colours come from vanilla's own biome file, read the same way as the encoded
                // modded biome.
                var file = vanillaBiome(id);
                var colours = file != null ? colours(file) : null;
                if (colours != null) {
                    found.add(new Analogue(key, colours, entry.getValue()));
                }
            }
        }

        // Immutable once published, because several threads may read it.
        found = List.copyOf(found);
        analogues = found;
        return found;
    }

    /**
     * Null until vanilla's grass map is loaded. Temperature and downfall default to 0.5 when
     * absent.
     */
    private static @Nullable Colours colours(JsonObject biome) {
        var colormap = vanillaGrass;
        if (colormap == null) {
            return null;
        }

        var tempRaw = class_3518.method_15277(biome, "temperature", .5f);
        var x = class_3532.method_15363(tempRaw, 0, 1);
        // Downfall is scaled by temperature, so y never exceeds x, as on vanilla's triangular
        // colour map.
        var y = class_3532.method_15363(class_3518.method_15277(biome, "downfall", .5f), 0, 1) * x;

        var effects = class_3518.method_15281(biome, "effects", new JsonObject());
        int grass;
        if (effects.has("grass_color")) {
            grass = class_3518.method_15260(effects, "grass_color");
        } else {
            // Assumes 256 pixels per row. For temperature 0.8 and downfall 0.4, x=0.8 and y=0.32,
            // giving row 173 and column 51, so index 173*256+51=44339.
            grass = colormap[((int) (255 * (1 - y))) << 8 | (int) (255 * (1 - x))];
        }
        grass = switch (class_3518.method_15253(effects, "grass_color_modifier", "none")) {
            // Masking clears each channel's lowest bit. The constant's channels are even too, so
            // after the shift every channel holds the rounded-down average of its own two values.
            case "dark_forest" -> ((grass & 0xFEFEFE) + 0x28340A) >> 1;
            case "swamp" -> 0x6A7039;
            default -> grass;
        };

        return new Colours(lab(grass), x, y);
    }

    /** Vanilla's own file for the biome, or null when it cannot be read. */
    private static @Nullable JsonObject vanillaBiome(class_2960 id) {
        var path = id.method_45138("worldgen/biome/").method_48331(".json");
        var file = class_310.method_1551().method_45573().method_14405(class_3264.field_14190, path);
        if (file == null) {
            return null;
        }
        try (var reader = new InputStreamReader(file.get(), StandardCharsets.UTF_8)) {
            return class_3518.method_15255(reader);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Vanilla's default sky colour for a temperature. */
    private static int vanillaSky(float temperature) {
        var wolvesEffect = class_3532.method_15363(temperature / 3, -1, 1);
        return class_3532.method_15369(0.62222224f - wolvesEffect * 0.05f,
                0.5f + wolvesEffect * 0.1f, 1f);
    }

    /**
     * Returns L, a, b for a packed RGB colour. Alpha bits are ignored.
     */
    private static double[] lab(int colour) {
        var r = linear(colour >> 16 & 0xFF);
        var g = linear(colour >> 8 & 0xFF);
        var b = linear(colour & 0xFF);

        /* sRGB to XYZ with the D65 white point. */
        var x = labCurve((0.4124 * r + 0.3576 * g + 0.1805 * b) / 0.95047);
        var y = labCurve(0.2126 * r + 0.7152 * g + 0.0722 * b);
        var z = labCurve((0.0193 * r + 0.1192 * g + 0.9505 * b) / 1.08883);
        // L runs from 0 for black to 100 for white.
        return new double[]{116 * y - 16, 500 * (x - y), 200 * (y - z)};
    }

    private static double linear(int channel) {
        double c = channel / 255d;
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }

    private static double labCurve(double v) {
        // Cube root above the CIE threshold and a straight line below it, so dark colours stay
        // finite and continuous.
        return v > 0.008856 ? Math.cbrt(v) : 7.787 * v + 16. / 116;
    }

    /**
     * Plain Euclidean distance in Lab space. Three units is the sky tolerance used in work().
     */
    private static double distance(double[] a, double[] b) {
        return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
    }

    /**
     * forget() runs once ashen is cleared, so no look or analogue built from the old lists
     * survives the reload.
     */
    private static void load(class_3300 manager) {
        /* Stays null unless Ashen's files are read in full. */
        ashen = null;
        forget();

        // Without both of the grass files, nothing is tinted until the next reload.
        var list = manager.method_14486(ASHEN_LIST);
        var columns = manager.method_14486(ASHEN_COLUMNS);
        if (list.isEmpty() || columns.isEmpty()) {
            return;
        }

        try (var reader = list.get().method_43039();
             var png = columns.get().method_14482();
             var image = class_1011.method_4309(png)) {
            // Read before the list is parsed. If reading fails, the exception falls into the catch
            // below and ashen stays null.
            vanillaGrass = vanillaGrass();

            var mapper = class_3518.method_15296(class_3518.method_15255(reader), "biome_id_mapper");
            // A texture_size of 1 divides by zero below. Math.round then turns NaN into 0 and
            // infinity into the largest int, which the clamp pulls to the last column.
            var size = class_3518.method_15277(mapper, "texture_size", 1f);
            var indices = new LinkedHashMap<class_2960, Float>();
            for (var entry : mapper.entrySet()) {
                var id = class_2960.method_12829(entry.getKey());
                /* texture_size sits among the biome ids. */
                if (id == null || entry.getKey().equals("texture_size")
                        || !entry.getValue().isJsonPrimitive()) {
                    continue;
                }
                indices.put(id, entry.getValue().getAsFloat());
            }

            // Sorted by index, so the LinkedHashMap keeps strip order and analogues are compared
            // in that order.
            var found = new LinkedHashMap<class_2960, Integer>();
            indices.entrySet().stream()
                    .sorted(Map.Entry.comparingByValue(Comparator.naturalOrder()))
                    .forEach(entry -> {
                        // Position p maps to column round(p/(size-1)*(width-1)). With size 4, p 2
                        // and width 256, that is column 170.
                        var x = class_3532.method_15340(Math.round(entry.getValue() / (size - 1) * (image.method_4307() - 1)),
                                0, image.method_4307() - 1);
                        found.put(entry.getKey(), class_5253.class_8045.method_48345(image.method_4315(x, image.method_4323() - 1)) << 16
                                | class_5253.class_8045.method_48346(image.method_4315(x, image.method_4323() - 1)) << 8
                                | class_5253.class_8045.method_48347(image.method_4315(x, image.method_4323() - 1)));
                    });
            // Published only after the whole file has been read, so readers never see half a list.
            ashen = found;
        } catch (IOException | RuntimeException e) {
            ValorCore.LOGGER.warn("Could not read Ashen's grass colours", e);
        }
    }

    /**
     * A missing vanilla grass map throws, and load() logs it as a failed read.
     */
    private static int[] vanillaGrass() throws IOException {
        var file = class_310.method_1551().method_45573().method_14405(class_3264.field_14188, VANILLA_GRASS);
        if (file == null) {
            throw new FileNotFoundException(VANILLA_GRASS.toString());
        }
        try (var in = file.get(); var image = class_1011.method_4309(in)) {
            var colours = new int[image.method_4307() * image.method_4323()];
            for (var y = 0; y < image.method_4323(); y++) {
                for (var x = 0; x < image.method_4307(); x++) {
                    var colour = image.method_4315(x, y);
                    /* ABGR pixels, stored as RGB like the columns. */
                    colours[y * image.method_4307() + x] = class_5253.class_8045.method_48345(colour) << 16
                            | class_5253.class_8045.method_48346(colour) << 8
                            | class_5253.class_8045.method_48347(colour);
                }
            }
            return colours;
        }
    }

    /**
     * Only the caches are cleared. The two colour tables stay until the next load().
     */
    private static void forget() {
        generation++;
        looks.clear();
        analogues = null;
    }

    private static class_5321<class_1959> vanilla(String path) {
        return class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(path));
    }
}
