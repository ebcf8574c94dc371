// Stand-in for Punchy's HandEquipStateMachine: the first-person hand's equip animation phase.
package punchy.client.state;

import net.minecraft.class_1268;
import net.minecraft.class_310;

/**
 * The hand is either idle ({@code "none"}) or being raised into view ({@code "hand_in"}). An
 * immediate equip cycle starts the hand-in at once.
 */
public final class HandEquipStateMachine {

    private static String activeType = "none";

    private HandEquipStateMachine() {
    }

    /** Starts raising the given hand into view straight away. */
    public static void triggerImmediateEquipCycle(class_310 client, class_1268 hand) {
        activeType = "hand_in";
    }

    /** The phase now running: {@code "hand_in"} after a trigger, {@code "none"} otherwise. */
    public static String getActiveType() {
        return activeType;
    }
}
