// Stand-in for Minecraft's class_2771 (SlabType): which half of the block a slab fills, or both.
package net.minecraft;

public enum class_2771 implements class_3542 {
    /** TOP */
    field_12679("top"),
    /** BOTTOM */
    field_12681("bottom"),
    /** DOUBLE */
    field_12682("double");

    private final String name;

    class_2771(String name) {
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
