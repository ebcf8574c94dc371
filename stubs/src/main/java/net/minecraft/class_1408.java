// Stand-in for Minecraft's class_1408 (EntityNavigation): where a mob was told to walk (no pathfinding here).
package net.minecraft;

public class class_1408 {
    protected final class_1308 entity;
    protected final class_1937 world;
    private class_243 target;

    public class_1408(class_1308 entity, class_1937 world) {
        this.entity = entity;
        this.world = world;
    }

    /** startMovingTo: there is no pathfinding here, so no path is ever found (false) and the mob stays idle. */
    public boolean method_6337(double x, double y, double z, double speed) {
        return false;
    }
    /** isIdle */
    public boolean method_6357() { return target == null; }
    /** stop */
    public void method_6340() { target = null; }
}
