package net.jalvoto.valor_core.smith;

import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalvoto.valor_core.ValorCore;

/**
 * Client to server: one intent on the open smith menu.
 *
 * <p>{@code action} is 0 upgrade, 1 inscribe, 2 remove and 3 repair. {@code target} names the
 * written enchantment a row stands for: the one to replace when inscribing, the one to take off
 * when removing. {@code coins} is the price the client was showing for an upgrade or a repair,
 * and 0 otherwise; the server refuses when its own price differs.</p>
 */
public record SmithActionPayload(int containerId, int action, Optional<class_2960> target, long coins)
        implements class_8710 {

    public static final class_8710.class_9154<SmithActionPayload> TYPE =
            new class_8710.class_9154<>(ValorCore.id("smith_action"));

    /**
     * Field order is containerId, action, target, coins. Nothing here is trusted: act checks the
     * container id and the action, and the smith reprices the work.
     */
    public static final class_9139<class_9129, SmithActionPayload> CODEC = class_9139.method_56905(
            class_9135.field_48550, SmithActionPayload::containerId,
            class_9135.field_48550, SmithActionPayload::action,
            class_9135.method_56382(class_2960.field_48267), SmithActionPayload::target,
            class_9135.field_48551, SmithActionPayload::coins,
            SmithActionPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
