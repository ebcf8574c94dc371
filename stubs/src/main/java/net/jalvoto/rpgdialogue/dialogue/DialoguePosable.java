// Stand-in for RPG Dialogue's DialoguePosable: an entity that takes a pose while it is in a dialogue.
package net.jalvoto.rpgdialogue.dialogue;

/** Called when a dialogue with this entity opens (and its portrait is drawn), and when it ends. */
public interface DialoguePosable {
    void prepareForDialogue();

    void releaseFromDialogue();
}
