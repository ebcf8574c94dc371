// Stand-in for Minecraft's class_1735 (Slot): one inventory index shown at a position in a screen handler.
package net.minecraft;

public class class_1735 {
    /** index: the slot's index in its inventory. */
    private final int field_7875;
    /** inventory */
    public final class_1263 field_7871;
    /** id: the slot's index in its screen handler. */
    public int field_7874;
    /** x */
    public final int field_7873;
    /** y */
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** getIndex */
    public int method_34266() {
        return field_7875;
    }

    /** onTakeItem */
    public void method_7667(class_1657 player, class_1799 stack) {
        method_7668();
    }

    /** canInsert */
    public boolean method_7680(class_1799 stack) {
        return true;
    }

    /** getStack */
    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    /** hasStack */
    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    /** setStack */
    public void method_53512(class_1799 stack) {
        method_48931(stack, method_7677());
    }

    /** setStack: the new and the previous stack. */
    public void method_48931(class_1799 stack, class_1799 previous) {
        method_7673(stack);
    }

    /** setStackNoCallbacks */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        method_7668();
    }

    /** markDirty */
    public void method_7668() {
        field_7871.method_5431();
    }

    /** getMaxItemCount */
    public int method_7675() {
        return field_7871.method_5444();
    }

    /** getMaxItemCount: for a stack, the smaller of the slot's and the stack's limit. */
    public int method_7676(class_1799 stack) {
        return Math.min(method_7675(), stack.method_7914());
    }

    /** takeStack */
    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(field_7875, amount);
    }

    /** canTakeItems */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** isEnabled */
    public boolean method_7682() {
        return true;
    }

    /** insertStack: puts as much of the stack in as fits; returns the rest. */
    public class_1799 method_7670(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 held = method_7677();
        int moved = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - held.method_7947());
        if (moved <= 0) return stack;
        if (held.method_7960()) {
            method_53512(stack.method_7971(moved));
        } else if (class_1799.method_31577(held, stack)) {
            stack.method_7934(moved);
            held.method_7933(moved);
            method_53512(held);
        }
        return stack;
    }
}
