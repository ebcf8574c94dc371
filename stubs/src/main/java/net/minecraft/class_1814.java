// Stand-in for Minecraft's class_1814 (Rarity): an item's rarity and the colour of its name.
package net.minecraft;

public enum class_1814 implements class_3542 {
    /** COMMON */ field_8906("common", class_124.field_1068),
    /** UNCOMMON */ field_8907("uncommon", class_124.field_1054),
    /** RARE */ field_8903("rare", class_124.field_1075),
    /** EPIC */ field_8904("epic", class_124.field_1076);

    private final String name;
    private final class_124 formatting;

    class_1814(String name, class_124 formatting) {
        this.name = name;
        this.formatting = formatting;
    }

    /** getFormatting */
    public class_124 method_58413() { return formatting; }

    @Override
    public String method_15434() { return name; }
}
