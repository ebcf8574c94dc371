// Stand-in for Reskillable's networking: lets a host see what Reskillable sent to a player.
package net.bandit.reskillable.common.network.payload;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import net.minecraft.class_3222;

public final class ReskillablePayloads {
    private ReskillablePayloads() {}

    /** Listeners told of every payload Reskillable sends (the example host may print them). */
    public static final List<BiConsumer<class_3222, Object>> SENT = new CopyOnWriteArrayList<>();

    static void sent(class_3222 player, Object payload) {
        for (BiConsumer<class_3222, Object> listener : SENT) listener.accept(player, payload);
    }
}
