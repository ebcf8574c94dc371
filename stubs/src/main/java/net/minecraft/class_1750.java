// Stand-in for Minecraft's class_1750 (ItemPlacementContext): who places which stack where, for a block's placement state.
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public class_1750(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this(player.method_37908(), player, hand, stack, hit);
    }

    /** getWorld */
    public class_1937 method_8045() {
        return world;
    }

    /** getPlayer */
    public class_1657 method_8036() {
        return player;
    }

    /** getHand */
    public class_1268 method_20287() {
        return hand;
    }

    /** getStack */
    public class_1799 method_8041() {
        return stack;
    }

    /** getBlockPos: the position the block goes to, next to the face that was hit. */
    public class_2338 method_8037() {
        return hit.method_17777().method_10093(hit.method_17780());
    }

    /** getSide */
    public class_2350 method_8038() {
        return hit.method_17780();
    }

    /** getHorizontalPlayerFacing: the way the placer looks, or north with no placer. */
    public class_2350 method_8042() {
        return player == null ? class_2350.field_11043 : player.method_5735();
    }

    /** getPlayerYaw */
    public float method_8044() {
        return player == null ? 0.0F : player.method_36454();
    }
}
