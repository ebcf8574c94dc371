// Stand-in for Minecraft's class_9274 (AttributeModifierSlot): the equipment slot group an attribute modifier applies in.
package net.minecraft;

public enum class_9274 implements class_3542 {
    /** ANY */
    field_49213("any"),
    /** MAINHAND */
    field_49214("mainhand", class_1304.field_6173),
    /** OFFHAND */
    field_49215("offhand", class_1304.field_6171),
    /** HAND */
    field_49216("hand", class_1304.field_6173, class_1304.field_6171),
    /** FEET */
    field_49217("feet", class_1304.field_6166),
    /** LEGS */
    field_49218("legs", class_1304.field_6172),
    /** CHEST */
    field_49219("chest", class_1304.field_6174),
    /** HEAD */
    field_49220("head", class_1304.field_6169),
    /** ARMOR */
    field_49221("armor", class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169);

    private final String name;
    /** The slots of the group; empty for ANY, which matches every slot. */
    private final class_1304[] slots;

    class_9274(String name, class_1304... slots) {
        this.name = name;
        this.slots = slots;
    }

    /** matches */
    public boolean method_57286(class_1304 slot) {
        if (slots.length == 0) return true;
        for (class_1304 own : slots) {
            if (own == slot) return true;
        }
        return false;
    }

    /** forEquipmentSlot: the group of exactly that slot. */
    public static class_9274 method_57287(class_1304 slot) {
        for (class_9274 group : values()) {
            if (group.slots.length == 1 && group.slots[0] == slot) return group;
        }
        return field_49213;
    }

    @Override
    public String method_15434() {
        return name;
    }
}
