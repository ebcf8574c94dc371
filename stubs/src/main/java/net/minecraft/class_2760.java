// Stand-in for Minecraft's class_2760 (BlockHalf): the top or bottom half of a block (stairs, trapdoors).
package net.minecraft;

public enum class_2760 implements class_3542 {
    /** TOP */
    field_12619("top"),
    /** BOTTOM */
    field_12617("bottom");

    private final String name;

    class_2760(String name) {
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
