// Stand-in for Minecraft's class_1738 (ArmorItem): an item worn in one armour slot.
package net.minecraft;

public class class_1738 extends class_1792 {
    /** The armour slot it is worn in. */
    protected final class_1304 field_7880;

    public class_1738(class_1304 slot, class_1792.class_1793 settings) {
        super(settings);
        this.field_7880 = slot;
    }

    /** getSlotType */
    public class_1304 method_7685() {
        return field_7880;
    }

    /**
     * dispenseArmor: a dispenser puts the armour on the first mob in front of it with that slot free;
     * the mob keeps it and always drops it.
     */
    public static boolean method_7684(class_2342 pointer, class_1799 armor) {
        if (!(armor.method_7909() instanceof class_1738 item)) return false;
        class_2338 front = pointer.comp_1968().method_10093(pointer.comp_1969().method_11654(class_2741.field_12525));
        for (class_1308 mob : pointer.comp_1967().method_8390(class_1308.class, new class_238(front), mob -> mob.method_6118(item.field_7880).method_7960())) {
            mob.method_5673(item.field_7880, armor.method_7971(1));
            mob.method_5946(item.field_7880, 2.0F);
            mob.method_5971();
            return true;
        }
        return false;
    }
}
