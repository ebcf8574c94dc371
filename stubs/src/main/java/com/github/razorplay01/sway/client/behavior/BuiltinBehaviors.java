// Stand-in for Sway's BuiltinBehaviors: the keys of the behaviours Sway ships with.
package com.github.razorplay01.sway.client.behavior;

import com.github.razorplay01.sway.api.behavior.BehaviorKey;

public final class BuiltinBehaviors {

    public static final BehaviorKey ENTITY_COLLISION_KEY = new BehaviorKey("entity_collision", false, 0.0F);
    public static final BehaviorKey PROXIMITY_FORCE_KEY = new BehaviorKey("proximity_force", false, 0.0F);
    public static final BehaviorKey STANDARD_DEFORMATION_KEY = new BehaviorKey("standard_deformation", true, 0.0F);
    public static final BehaviorKey SUGAR_CANE_MULTIBLOCK_KEY = new BehaviorKey("sugar_cane_multiblock", false, 0.0F);
    public static final BehaviorKey SUGAR_CANE_DEFORMATION_KEY = new BehaviorKey("sugar_cane_deformation", true, 0.0F);
    public static final BehaviorKey HANGING_VINE_MULTIBLOCK_KEY = new BehaviorKey("hanging_vine_multiblock", false, 0.0F);
    public static final BehaviorKey HANGING_VINE_DEFORMATION_KEY = new BehaviorKey("hanging_vine_deformation", true, 0.0F);
    public static final BehaviorKey GROWING_VINE_MULTIBLOCK_KEY = new BehaviorKey("growing_vine_multiblock", false, 0.0F);
    public static final BehaviorKey GROWING_VINE_DEFORMATION_KEY = new BehaviorKey("growing_vine_deformation", true, 0.0F);
    public static final BehaviorKey VINE_CLIMB_TENSION_KEY = new BehaviorKey("vine_climb_tension", false, 0.0F);

    private BuiltinBehaviors() {
    }

    /** A step that scales the bending by {@code multiplier}. */
    public static BehaviorKey multiplierKey(float multiplier) {
        return new BehaviorKey("multiplier", false, multiplier);
    }
}
