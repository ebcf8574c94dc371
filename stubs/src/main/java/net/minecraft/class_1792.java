// Stand-in for Minecraft's class_1792 (Item): an item kind with its settings, default components and overridable uses.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item each block places from. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    /** BASE_ATTACK_DAMAGE_MODIFIER_ID */
    public static final class_2960 field_8006 = class_2960.method_60656("base_attack_damage");
    /** BASE_ATTACK_SPEED_MODIFIER_ID */
    public static final class_2960 field_8001 = class_2960.method_60656("base_attack_speed");

    /** maxCount */
    final int field_8013;
    /** maxDamage */
    final int field_8012;
    /** rarity */
    final class_1814 field_8018;
    /** recipeRemainder */
    private final class_1792 field_8008;
    /** The item's default components, which every stack of it starts with. */
    final Map<class_9331<?>, Object> defaultComponents;
    /** translationKey */
    private String field_8014;

    public class_1792(class_1792.class_1793 settings) {
        this.field_8013 = settings.maxCount;
        this.field_8012 = settings.maxDamage;
        this.field_8018 = settings.rarity;
        this.field_8008 = settings.recipeRemainder;
        this.defaultComponents = new LinkedHashMap<>(settings.components);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getRegistryEntry */
    public class_6880.class_6883<class_1792> method_40131() {
        return (class_6880.class_6883<class_1792>) class_7923.field_41178.method_47983(this);
    }

    /** getMaxCount */
    public int method_7882() {
        return field_8013;
    }

    /** getRecipeRemainder */
    public class_1792 method_7858() {
        return field_8008;
    }

    /** use: by default nothing happens. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** getAttributeModifiers: the item's default modifiers. */
    public class_9285 method_7844() {
        class_9285 modifiers = (class_9285) defaultComponents.get(class_9334.field_49636);
        return modifiers != null ? modifiers : class_9285.field_49326;
    }

    /** getTranslationKey: item.namespace.path from the registered id. */
    public String method_7876() {
        if (field_8014 == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            field_8014 = "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return field_8014;
    }

    /** getTranslationKey */
    public String method_7866(class_1799 stack) {
        return method_7876();
    }

    /** getName */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** getName */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7866(stack));
    }

    /** appendTooltip: items add no lines by default. */
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    /** hasGlint: enchanted stacks shine. */
    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }

    /** getDefaultStack */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Item$Settings: the builder an item is made from. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;
        class_1792 recipeRemainder;
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793() {
        }

        /** maxCount */
        public class_1792.class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /** maxDamage: a damageable item stacks alone. */
        public class_1792.class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        /** rarity */
        public class_1792.class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        /** recipeRemainder */
        public class_1792.class_1793 method_7896(class_1792 remainder) {
            this.recipeRemainder = remainder;
            return this;
        }

        /** component */
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {
            this.components.put(type, value);
            return this;
        }

        /** attributeModifiers */
        public class_1792.class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.field_49636, modifiers);
        }
    }

    /** Item$TooltipContext: what a tooltip may look up while it is built. */
    public interface class_9635 {
        /** DEFAULT: a context with nothing to look up. */
        class_1792.class_9635 field_51353 = new class_9635() {
            @Override
            public class_7225.class_7874 method_59527() {
                return null;
            }
        };

        /** getRegistryLookup */
        class_7225.class_7874 method_59527();

        /** getUpdateTickRate */
        default float method_59531() {
            return 20.0F;
        }

        /** create */
        static class_1792.class_9635 method_58418(class_7225.class_7874 lookup) {
            return lookup == null ? field_51353 : () -> lookup;
        }

        /** create */
        static class_1792.class_9635 method_59528(class_1937 world) {
            return world == null ? field_51353 : method_58418(world.method_30349());
        }
    }
}
