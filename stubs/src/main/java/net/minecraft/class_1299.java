// Stand-in for Minecraft's class_1299 (EntityType): an entity kind with its factory, size and flags.
package net.minecraft;

/**
 * An entity type: how to create its entities, their size and a few flags. The game's types named
 * by the mod are registered in {@code class_7923.field_41177} when this class loads.
 */
public class class_1299<T extends class_1297> {
    /** WANDERING_TRADER */
    public static final class_1299<class_3989> field_17713 = register("wandering_trader",
            class_1299.class_1300.method_5903(class_3989::new, class_1311.field_6294).method_17687(0.6F, 1.95F).method_55687(1.62F));
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = register("villager",
            class_1299.class_1300.method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F).method_55687(1.62F));
    /** PLAYER: never created through its type. */
    public static final class_1299<class_1657> field_6097 = register("player",
            class_1299.class_1300.<class_1657>method_5903((type, world) -> null, class_1311.field_17715)
                    .method_5904().method_5901().method_17687(0.6F, 1.8F).method_55687(1.62F));
    /** LIGHTNING_BOLT */
    public static final class_1299<class_1538> field_6112 = register("lightning_bolt",
            class_1299.class_1300.method_5903(class_1538::new, class_1311.field_17715).method_5901().method_17687(0.0F, 0.0F));

    /** ITEM */
    public static final class_1299<class_1542> field_6052 = register("item",
            class_1299.class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F).method_55687(0.2125F));
    /** ARMOR_STAND */
    public static final class_1299<class_1531> field_6131 = register("armor_stand",
            class_1299.class_1300.<class_1531>method_5903(class_1531::new, class_1311.field_17715).method_17687(0.5F, 1.975F).method_55687(1.7775F));
    /** PILLAGER */
    public static final class_1299<class_1604> field_6105 = register("pillager",
            class_1299.class_1300.<class_1604>method_5903(class_1604::new, class_1311.field_6302).method_17687(0.6F, 1.95F).method_55687(1.62F));

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    private final boolean summonable;
    private final boolean saveable;
    private final int maxTrackDistance;
    private final String name;
    private String translationKey;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, boolean saveable, boolean summonable,
                      boolean fireImmune, class_4048 dimensions, int maxTrackDistance, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.saveable = saveable;
        this.summonable = summonable;
        this.fireImmune = fireImmune;
        this.dimensions = dimensions;
        this.maxTrackDistance = maxTrackDistance;
        this.name = name;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return (class_1299<T>) class_2378.method_10230((class_2378) class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    /** create: a new entity of this type in the world (null for types that cannot be created this way). */
    public T method_5883(class_1937 world) { return factory.create(this, world); }

    /** getDimensions */
    public class_4048 method_18386() { return dimensions; }
    /** getWidth */
    public float method_17685() { return dimensions.comp_2185(); }
    /** getHeight */
    public float method_17686() { return dimensions.comp_2186(); }
    /** getSpawnBox: the box an entity of this type would fill standing at x, y, z. */
    public class_238 method_58629(double x, double y, double z) { return dimensions.method_30757(new class_243(x, y, z)); }
    /** isFireImmune */
    public boolean method_19946() { return fireImmune; }
    /** isSummonable */
    public boolean method_5896() { return summonable; }
    /** isSaveable */
    public boolean method_5893() { return saveable; }
    /** getSpawnGroup */
    public class_1311 method_5891() { return spawnGroup; }
    /** getMaxTrackDistance */
    public int method_18387() { return maxTrackDistance; }

    /** isIn: whether the type's registry entry is in the tag. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return ((class_2378) class_7923.field_41177).method_47983(this).method_40220(tag);
    }

    /** getTranslationKey: "entity.&lt;namespace&gt;.&lt;path&gt;" from the registry id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String method_5882() {
        if (translationKey == null) {
            class_2960 id = ((class_2378) class_7923.field_41177).method_10221(this);
            translationKey = id != null ? class_156.method_646("entity", id) : "entity.minecraft." + name;
        }
        return translationKey;
    }

    /** getName */
    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    @Override
    public String toString() { return method_5882(); }

    /** EntityType$Builder */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private boolean saveable = true;
        private boolean summonable = true;
        private boolean fireImmune;
        private class_4048 dimensions = class_4048.method_18385(0.6F, 1.8F);
        private int maxTrackingRange = 5;

        private class_1300(class_4049<T> factory, class_1311 spawnGroup) {
            this.factory = factory;
            this.spawnGroup = spawnGroup;
        }

        /** create */
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory, spawnGroup);
        }
        /** dimensions: eye height is kept at 85% of the height until set. */
        public class_1299.class_1300<T> method_17687(float width, float height) {
            this.dimensions = class_4048.method_18385(width, height);
            return this;
        }
        /** eyeHeight */
        public class_1299.class_1300<T> method_55687(float eyeHeight) {
            this.dimensions = dimensions.method_55685(eyeHeight);
            return this;
        }
        /** makeFireImmune */
        public class_1299.class_1300<T> method_19947() { this.fireImmune = true; return this; }
        /** maxTrackingRange */
        public class_1299.class_1300<T> method_27299(int range) { this.maxTrackingRange = range; return this; }
        /** disableSummon */
        public class_1299.class_1300<T> method_5901() { this.summonable = false; return this; }
        /** disableSaving */
        public class_1299.class_1300<T> method_5904() { this.saveable = false; return this; }
        /** build */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, spawnGroup, saveable, summonable, fireImmune, dimensions, maxTrackingRange * 16, id);
        }
    }

    /** EntityType$EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        /** create */
        T create(class_1299<T> type, class_1937 world);
    }
}
