// Stand-in for Minecraft's class_1792 (Item): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1792 {
    /** BASE_ATTACK_DAMAGE_MODIFIER_ID */
    public static final class_2960 field_8006 = null;
    /** getAttributeModifiers */
    public class_9285 method_7844() { return null; }
    /** getName */
    public class_2561 method_7848() { return null; }
    /** appendTooltip */
    public void method_7851(class_1799 arg0, class_1792.class_9635 arg1, java.util.List arg2, class_1836 arg3) { }
    /** getName */
    public class_2561 method_7864(class_1799 arg0) { return null; }
    /** hasGlint */
    public boolean method_7886(class_1799 arg0) { return false; }

    /** Item$Settings */
    public static class class_1793 {
        /** maxCount */
        public class_1792.class_1793 method_7889(int arg0) { return null; }
        /** rarity */
        public class_1792.class_1793 method_7894(class_1814 arg0) { return null; }
    }

    /** Item$TooltipContext */
    public interface class_9635 {
        /** create */
        public static class_1792.class_9635 method_59528(class_1937 arg0) { return null; }
    }
}
