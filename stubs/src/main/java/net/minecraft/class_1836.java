// Stand-in for Minecraft's class_1836 (TooltipType): whether a tooltip is basic or advanced (ids shown), and creative.
package net.minecraft;

public interface class_1836 {
    /** BASIC */
    class_1836.class_1837 field_41070 = new class_1836.class_1837(false, false);
    /** ADVANCED */
    class_1836.class_1837 field_41071 = new class_1836.class_1837(true, false);

    /** isAdvanced */
    boolean method_8035();

    /** isCreative */
    boolean method_47370();

    /** TooltipType$Default */
    record class_1837(boolean advanced, boolean creative) implements class_1836 {
        @Override
        public boolean method_8035() {
            return advanced;
        }

        @Override
        public boolean method_47370() {
            return creative;
        }

        /** withCreative */
        public class_1836.class_1837 method_47371() {
            return new class_1836.class_1837(advanced, true);
        }
    }
}
