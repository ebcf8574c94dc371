// Stand-in for Fabric API's payload type registry implementation: keeps the registered types per direction.
package net.fabricmc.fabric.impl.networking;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PayloadTypeRegistryImpl implements PayloadTypeRegistry<class_9129> {
    public static final PayloadTypeRegistryImpl PLAY_S2C = new PayloadTypeRegistryImpl("play", "clientbound");
    public static final PayloadTypeRegistryImpl PLAY_C2S = new PayloadTypeRegistryImpl("play", "serverbound");

    private final Map<class_2960, class_8710.class_9155<class_9129, ? extends class_8710>> types = new LinkedHashMap<>();
    /**
     * Phase and side are plain strings in this stub, whereas Fabric API keeps them as the game's
     * network phase and side enum values.
     */
    private final String phase;
    private final String side;

    private PayloadTypeRegistryImpl(String phase, String side) {
        this.phase = phase;
        this.side = side;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends class_8710> class_8710.class_9155<? super class_9129, T> register(class_8710.class_9154<T> id,
            class_9139<? super class_9129, T> codec) {
        if (types.containsKey(id.comp_2242())) {
            throw new IllegalArgumentException(String.format("Packet type %s is already registered!", id.comp_2242()));
        }
        class_8710.class_9155<class_9129, T> type = new class_8710.class_9155<>(id, (class_9139<class_9129, T>) codec);
        types.put(id.comp_2242(), type);
        return type;
    }

    /** The registered type for {@code id}, or null. */
    public synchronized class_8710.class_9155<class_9129, ? extends class_8710> get(class_2960 id) {
        return types.get(id);
    }

    public String phase() {
        return phase;
    }

    public String side() {
        return side;
    }
}
