// Stand-in for Fabric API's FabricItemGroupEntries: the stacks a creative tab lists, as handed to ItemGroupEvents listeners.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;
import net.minecraft.class_1799;

import java.util.List;

public class FabricItemGroupEntries implements class_1761.class_7704 {
    private final class_1761.class_8128 context;
    private final List<class_1799> displayStacks;
    private final List<class_1799> searchTabStacks;

    public FabricItemGroupEntries(class_1761.class_8128 context, List<class_1799> displayStacks, List<class_1799> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public class_1761.class_8128 getContext() {
        return context;
    }

    public List<class_1799> getDisplayStacks() {
        return displayStacks;
    }

    public List<class_1799> getSearchTabStacks() {
        return searchTabStacks;
    }

    /** add: the stack goes to the tab and to the search tab. */
    @Override
    public void method_45420(class_1799 stack) {
        displayStacks.add(stack);
        searchTabStacks.add(stack);
    }
}
