// Stand-in for Minecraft's class_1723 (PlayerScreenHandler): the player's own inventory screen, with Minecraft's slot numbering.
package net.minecraft;

public class class_1723 extends class_1703 {
    /** onServer */
    public final boolean field_7814;
    private final class_1657 owner;
    /** The crafting result (slot 0) and the 2x2 grid (slots 1-4). */
    private final class_1277 crafting = new class_1277(5);

    public class_1723(class_1661 inventory, boolean onServer, class_1657 owner) {
        super(null, 0);
        this.field_7814 = onServer;
        this.owner = owner;
        for (int i = 0; i < 5; i++) method_7621(new class_1735(crafting, i, 0, 0));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    /** quickMove: shift-clicks move nothing here. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }
}
