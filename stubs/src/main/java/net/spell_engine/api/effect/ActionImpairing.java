// Stand-in for Spell Engine's ActionImpairing: which actions a status effect takes away.
package net.spell_engine.api.effect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1291;

public final class ActionImpairing {
    private ActionImpairing() {}

    private static final Map<class_1291, EntityActionsAllowed> CONFIGURED = new ConcurrentHashMap<>();

    public static void configure(class_1291 effect, EntityActionsAllowed allowed) {
        CONFIGURED.put(effect, allowed);
    }

    public static EntityActionsAllowed of(class_1291 effect) {
        return CONFIGURED.getOrDefault(effect, EntityActionsAllowed.ANY);
    }
}
