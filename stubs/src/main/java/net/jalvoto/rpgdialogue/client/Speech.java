// Stand-in for RPG Dialogue's client Speech: events as a spoken line begins and as each letter is revealed.
package net.jalvoto.rpgdialogue.client;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.jalvoto.rpgdialogue.util.Listeners;

import org.jetbrains.annotations.Nullable;

/** Client events of speech shown on screen or over a speaker's head. */
public final class Speech {
    private Speech() {}

    /** A speaker (null when unknown) begins a line. */
    public static final Listeners<Began> BEGAN = new Listeners<>();
    /** One character of the line is revealed; {@code index} is its position in the line. */
    public static final Listeners<Revealed> REVEALED = new Listeners<>();

    @FunctionalInterface
    public interface Began {
        void began(@Nullable class_1297 speaker, class_2561 line);
    }

    @FunctionalInterface
    public interface Revealed {
        void revealed(@Nullable class_1297 speaker, char character, int index);
    }

    /** Says a line: BEGAN, then REVEALED for each character of its text, in order. */
    public static void say(@Nullable class_1297 speaker, class_2561 line) {
        BEGAN.fire(l -> l.began(speaker, line));
        String text = line.getString();
        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            int index = i;
            REVEALED.fire(l -> l.revealed(speaker, character, index));
        }
    }
}
