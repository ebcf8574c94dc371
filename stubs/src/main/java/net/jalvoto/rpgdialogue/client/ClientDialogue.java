// Stand-in for RPG Dialogue's client side: what the dialogue view and the murmurs over heads show.
package net.jalvoto.rpgdialogue.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.jalvoto.rpgdialogue.network.CloseDialoguePayload;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.MurmurPayload;
import net.jalvoto.rpgdialogue.network.ShowDialoguePayload;

import org.jetbrains.annotations.Nullable;

/**
 * The client's dialogue state: the open dialogue view ({@link #shown()}), and the murmurs over
 * entities' heads (by entity id). Each line received is said through {@link Speech}.
 */
public final class ClientDialogue {
    private ClientDialogue() {}

    @Nullable
    private static volatile ShowDialoguePayload shown;
    private static final Map<Integer, MurmurPayload> MURMURS = new ConcurrentHashMap<>();
    private static boolean registered;

    /** Registers the client handlers (once). */
    public static synchronized void init() {
        if (registered) return;
        registered = true;
        DialogueNetwork.registerClient(ShowDialoguePayload.class, ClientDialogue::show);
        DialogueNetwork.registerClient(CloseDialoguePayload.class, ClientDialogue::close);
        DialogueNetwork.registerClient(MurmurPayload.class, ClientDialogue::murmur);
    }

    /** The dialogue view open on the client, or null. */
    @Nullable
    public static ShowDialoguePayload shown() {
        return shown;
    }

    /** The last murmur shown over the entity with this id, or null. */
    @Nullable
    public static MurmurPayload murmurOver(int entityId) {
        return MURMURS.get(entityId);
    }

    private static void show(ShowDialoguePayload payload) {
        shown = payload;
        Speech.say(entity(payload.speakerId()), payload.line());
    }

    private static void close(CloseDialoguePayload payload) {
        ShowDialoguePayload now = shown;
        if (now != null && now.dialogue().equals(payload.dialogue())) shown = null;
    }

    private static void murmur(MurmurPayload payload) {
        MURMURS.put(payload.entityId(), payload);
        Speech.say(entity(payload.entityId()), payload.text());
    }

    @Nullable
    private static class_1297 entity(int id) {
        if (id < 0) return null;
        class_310 client = class_310.method_1551();
        return client == null || client.field_1687 == null ? null : client.field_1687.method_8469(id);
    }

    /** Forgets everything shown (disconnect). */
    public static void clear() {
        shown = null;
        MURMURS.clear();
    }

    /** The murmur text over an entity, if any (for printing). */
    @Nullable
    public static class_2561 murmurText(int entityId) {
        MurmurPayload murmur = MURMURS.get(entityId);
        return murmur == null ? null : murmur.text();
    }
}
