// Stand-in for RPG Dialogue's WorldText: text over entities' heads, lifted by the room other mods reserve.
package net.jalvoto.rpgdialogue.client;

import net.minecraft.class_1297;
import net.jalvoto.rpgdialogue.util.Listeners;

/** Floating text over entities. Drawing does nothing here; the lift is computed for real. */
public final class WorldText {
    private WorldText() {}

    /** Room (in blocks) something else needs above an entity's head; text is lifted by the largest. */
    public static final Listeners<Crowding> CROWDING = new Listeners<>();

    @FunctionalInterface
    public interface Crowding {
        float room(class_1297 entity);
    }

    /** How far above its usual place text over this entity goes: the largest room any listener asks. */
    public static float lift(class_1297 entity) {
        float lift = 0f;
        for (Crowding crowding : CROWDING.all()) lift = Math.max(lift, crowding.room(entity));
        return lift;
    }
}
