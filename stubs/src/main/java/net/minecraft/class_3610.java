// Stand-in for Minecraft's class_3610 (FluidState): the fluid in a block, by level (0 is no fluid).
package net.minecraft;

public class class_3610 {
    private final int level;
    private final boolean still;

    /** No fluid. */
    public class_3610() {
        this(0, false);
    }

    public class_3610(int level, boolean still) {
        this.level = level;
        this.still = still;
    }

    /** getLevel */
    public int method_15761() { return level; }

    /** isEmpty */
    public boolean method_15769() { return level == 0; }

    /** isStill */
    public boolean method_15771() { return still; }
}
