// Stand-in for Minecraft's class_2756 (DoubleBlockHalf): the upper or lower block of a two-high block.
package net.minecraft;

public enum class_2756 implements class_3542 {
    /** UPPER */
    field_12609("upper"),
    /** LOWER */
    field_12607("lower");

    private final String name;

    class_2756(String name) {
        this.name = name;
    }

    /** asString */
    @Override
    public String method_15434() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
