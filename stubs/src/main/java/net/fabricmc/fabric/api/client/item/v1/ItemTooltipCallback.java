// Stand-in for Fabric API's ItemTooltipCallback: fired after an item stack's tooltip lines are built; listeners may add lines.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

@FunctionalInterface
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = EventFactory.createArrayBacked(ItemTooltipCallback.class, listeners -> (stack, tooltipContext, tooltipType, lines) -> {
        for (var listener : listeners) listener.getTooltip(stack, tooltipContext, tooltipType, lines);
    });

    void getTooltip(class_1799 stack, class_1792.class_9635 tooltipContext, class_1836 tooltipType, List<class_2561> lines);
}
