// Stand-in for RPG Dialogue's packets: the common type of what its network sends to a player's client.
package net.jalvoto.rpgdialogue.network;

/** A message RPG Dialogue sends from the server to a player's client. */
public interface DialoguePayload {
}
