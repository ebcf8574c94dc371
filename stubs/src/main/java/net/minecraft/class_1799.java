// Stand-in for Minecraft's class_1799 (ItemStack): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1799 {
    /** PACKET_CODEC */
    public static final class_9139 field_48349 = null;
    /** OPTIONAL_PACKET_CODEC */
    public static final class_9139 field_49268 = null;
    /** OPTIONAL_LIST_PACKET_CODEC */
    public static final class_9139 field_49269 = null;
    /** VALIDATED_CODEC */
    public static final com.mojang.serialization.Codec field_51397 = null;
    /** EMPTY */
    public static final class_1799 field_8037 = null;
    /** isIn */
    public boolean method_31573(class_6862 arg0) { return false; }
    /** isOf */
    public boolean method_31574(class_1792 arg0) { return false; }
    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 arg0, class_1799 arg1) { return false; }
    /** getItemBarColor */
    public int method_31580() { return 0; }
    /** streamTags */
    public java.util.stream.Stream method_40133() { return null; }
    /** copyWithCount */
    public class_1799 method_46651(int arg0) { return null; }
    /** decrementUnlessCreative */
    public void method_57008(int arg0, class_1309 arg1) { }
    /** applyAttributeModifiers */
    public void method_57354(class_1304 arg0, java.util.function.BiConsumer arg1) { }
    /** hashCode */
    public static int method_57355(class_1799 arg0) { return 0; }
    /** encode */
    public class_2520 method_57358(class_7225.class_7874 arg0) { return null; }
    /** fromNbtOrEmpty */
    public static class_1799 method_57359(class_7225.class_7874 arg0, class_2487 arg1) { return null; }
    /** set */
    public Object method_57379(class_9331 arg0, Object arg1) { return null; }
    /** remove */
    public Object method_57381(class_9331 arg0) { return null; }
    /** getEnchantments */
    public class_9304 method_58657() { return null; }
    /** applyAttributeModifier */
    public void method_60617(class_9274 arg0, java.util.function.BiConsumer arg1) { }
    /** getItem */
    public class_1792 method_7909() { return null; }
    /** getMaxCount */
    public int method_7914() { return 0; }
    /** getDamage */
    public int method_7919() { return 0; }
    /** getRarity */
    public class_1814 method_7932() { return null; }
    /** increment */
    public void method_7933(int arg0) { }
    /** decrement */
    public void method_7934(int arg0) { }
    /** getMaxDamage */
    public int method_7936() { return 0; }
    /** getCount */
    public int method_7947() { return 0; }
    /** getTooltip */
    public java.util.List method_7950(class_1792.class_9635 arg0, class_1657 arg1, class_1836 arg2) { return null; }
    /** isEmpty */
    public boolean method_7960() { return false; }
    /** isDamageable */
    public boolean method_7963() { return false; }
    /** getName */
    public class_2561 method_7964() { return null; }
    /** copy */
    public class_1799 method_7972() { return null; }
    /** areEqual */
    public static boolean method_7973(class_1799 arg0, class_1799 arg1) { return false; }
    /** setDamage */
    public void method_7974(int arg0) { }
    /** isDamaged */
    public boolean method_7986() { return false; }
}
