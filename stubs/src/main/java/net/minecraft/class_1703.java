// Stand-in for Minecraft's class_1703 (ScreenHandler): the slots, properties and cursor stack of an open container screen.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** syncId */
    public final int field_7763;
    /** type */
    private final class_3917<?> field_17493;
    /** trackedStacks: what each slot held at the last update. */
    private final class_2371<class_1799> field_7764 = class_2371.method_10211();
    /** properties */
    private final List<class_3915> field_17285 = new ArrayList<>();
    /** cursorStack */
    private class_1799 field_29205 = class_1799.field_8037;
    /** revision */
    private int field_34024;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    /** getType */
    public class_3917<?> method_17358() {
        if (field_17493 == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return field_17493;
    }

    /** getRevision */
    public int method_37421() {
        return field_34024;
    }

    /** addSlot: the slot's id is its place in this handler. */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        field_7764.add(class_1799.field_8037);
        return slot;
    }

    /** addProperty */
    protected class_3915 method_17362(class_3915 property) {
        field_17285.add(property);
        return property;
    }

    /** getSlot */
    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    /** getStacks */
    public class_2371<class_1799> method_7602() {
        class_2371<class_1799> stacks = class_2371.method_10211();
        for (class_1735 slot : field_7761) stacks.add(slot.method_7677());
        return stacks;
    }

    /** canUse */
    public abstract boolean method_7597(class_1657 player);

    /** quickMove: the stack left behind after a shift-click on the slot. */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** onButtonClick */
    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** getCursorStack */
    public class_1799 method_34255() {
        return field_29205;
    }

    /** setCursorStack */
    public void method_34254(class_1799 stack) {
        this.field_29205 = stack;
    }

    /** onClosed: whatever the cursor held goes back to the player. */
    public void method_7595(class_1657 player) {
        if (!field_29205.method_7960()) {
            player.method_31548().method_7398(field_29205);
            field_29205 = class_1799.field_8037;
        }
    }

    /** dropInventory: every stack of the inventory goes back to the player. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960()) player.method_31548().method_7398(stack);
        }
    }

    /** onContentChanged */
    public void method_7609(class_1263 inventory) {
        method_7623();
    }

    /** Stand-in helper: the client's copy of this (server) handler, which the slot-update packets reach; null for none. */
    public class_1703 standInClientCopy;

    /** sendContentUpdates: notes each slot's current stack and each property's value; changed slots reach the client's copy. */
    public void method_7623() {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(field_7764.get(i), now)) {
                field_7764.set(i, now.method_7972());
                field_34024++;
                if (standInClientCopy != null && i < standInClientCopy.field_7761.size()) {
                    standInClientCopy.field_7761.get(i).method_7673(now.method_7972());
                }
            }
        }
        for (class_3915 property : field_17285) {
            if (property.method_17408()) field_34024++;
        }
    }

    /** syncState */
    public void method_34252() {
        method_7623();
    }

    /** insertItem: merges the stack into slots startIndex..endIndex-1, then fills empty ones. */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        if (stack.method_7946()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (!stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex)) {
                class_1735 slot = field_7761.get(i);
                class_1799 held = slot.method_7677();
                if (!held.method_7960() && class_1799.method_31577(stack, held)) {
                    int max = slot.method_7676(held);
                    int total = held.method_7947() + stack.method_7947();
                    if (total <= max) {
                        stack.method_7939(0);
                        held.method_7939(total);
                        slot.method_7668();
                        moved = true;
                    } else if (held.method_7947() < max) {
                        stack.method_7934(max - held.method_7947());
                        held.method_7939(max);
                        slot.method_7668();
                        moved = true;
                    }
                }
                i += fromLast ? -1 : 1;
            }
        }
        if (!stack.method_7960()) {
            int i = fromLast ? endIndex - 1 : startIndex;
            while (fromLast ? i >= startIndex : i < endIndex) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    int max = slot.method_7676(stack);
                    slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), max)));
                    slot.method_7668();
                    moved = true;
                    break;
                }
                i += fromLast ? -1 : 1;
            }
        }
        return moved;
    }
}
