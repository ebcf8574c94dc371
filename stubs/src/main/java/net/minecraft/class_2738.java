// Stand-in for Minecraft's class_2738 (BlockFace): whether a block hangs on the floor, a wall or the ceiling.
package net.minecraft;

public enum class_2738 implements class_3542 {
    /** FLOOR */
    field_12475("floor"),
    /** WALL */
    field_12471("wall"),
    /** CEILING */
    field_12473("ceiling");

    private final String name;

    class_2738(String name) {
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
