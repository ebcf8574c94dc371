// Stand-in for Minecraft's class_9694 (CraftingRecipeInput): the stacks of a crafting grid, row by row.
package net.minecraft;

import java.util.List;

public class class_9694 {
    /** EMPTY */
    public static final class_9694 field_51626 = new class_9694(0, 0, List.of());

    private final int width;
    private final int height;
    private final List<class_1799> stacks;

    private class_9694(int width, int height, List<class_1799> stacks) {
        this.width = width;
        this.height = height;
        this.stacks = stacks;
    }

    /** create */
    public static class_9694 method_59986(int width, int height, List<class_1799> stacks) {
        return new class_9694(width, height, List.copyOf(stacks));
    }

    /** getStackInSlot */
    public class_1799 method_59984(int slot) {
        return stacks.get(slot);
    }

    /** getSize */
    public int method_59983() {
        return stacks.size();
    }

    /** getWidth */
    public int method_59991() {
        return width;
    }

    /** getHeight */
    public int method_59992() {
        return height;
    }

    /** getStacks */
    public List<class_1799> method_59989() {
        return stacks;
    }

    /** getStackCount: the grid's non-empty stacks. */
    public int method_59990() {
        int count = 0;
        for (class_1799 stack : stacks) if (!stack.method_7960()) count++;
        return count;
    }
}
