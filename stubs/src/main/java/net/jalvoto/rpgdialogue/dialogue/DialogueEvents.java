// Stand-in for RPG Dialogue's DialogueEvents: opened, closed (ended by a reply) and abandoned dialogues.
package net.jalvoto.rpgdialogue.dialogue;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.jalvoto.rpgdialogue.util.Listeners;

import org.jetbrains.annotations.Nullable;

/**
 * Dialogue lifecycle events. {@code dialogue} is always the dialogue's own id (the data file's id,
 * e.g. {@code valor_core:welcome} for a dialogue opened at {@code valor_core:welcome/start}).
 */
public final class DialogueEvents {
    private DialogueEvents() {}

    /** A dialogue opened for a player. */
    public static final Listeners<Opened> OPENED = new Listeners<>();
    /** A dialogue ended through its replies; {@code choice} is the id of the reply that ended it. */
    public static final Listeners<Closed> CLOSED = new Listeners<>();
    /** A dialogue was left before its end (closed by the player, replaced, or abandoned by code). */
    public static final Listeners<Abandoned> ABANDONED = new Listeners<>();

    @FunctionalInterface
    public interface Opened {
        void opened(class_3222 player, class_2960 dialogue, @Nullable class_1297 target);
    }

    @FunctionalInterface
    public interface Closed {
        void closed(class_3222 player, class_2960 dialogue, @Nullable class_1297 target, String choice);
    }

    @FunctionalInterface
    public interface Abandoned {
        void abandoned(class_3222 player, class_2960 dialogue, @Nullable class_1297 target);
    }
}
