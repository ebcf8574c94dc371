// Stand-in for RPG Dialogue's DialoguePortrait: how much of a speaker a portrait frames.
package net.jalvoto.rpgdialogue.dialogue;

public final class DialoguePortrait {
    private DialoguePortrait() {}

    /** The part of the speaker's height a portrait fits into its frame. */
    public enum Framing {
        FACE(0.35f),
        BUST(0.6f),
        FULL(1.0f);

        /** Share of the entity's height that fills the frame. */
        public final float share;

        Framing(float share) {
            this.share = share;
        }
    }
}
