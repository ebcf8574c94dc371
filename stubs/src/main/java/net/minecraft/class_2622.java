// Stand-in for Minecraft's class_2622 (BlockEntityUpdateS2CPacket): a block entity's position, type and initial NBT.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2591<?> blockEntityType;
    private final class_2487 nbt;

    private class_2622(class_2338 pos, class_2591<?> blockEntityType, class_2487 nbt) {
        this.pos = pos;
        this.blockEntityType = blockEntityType;
        this.nbt = nbt;
    }

    /** create: from the block entity's initial chunk data NBT. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        class_1937 world = blockEntity.method_10997();
        class_7225.class_7874 registries = world != null ? world.method_30349() : new class_5455.class_6892();
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887(registries));
    }

    @Override
    public void method_11054(class_2602 listener) { listener.method_11094(this); }

    /** getPos */
    public class_2338 method_11293() { return pos; }

    /** getBlockEntityType */
    public class_2591<?> method_11291() { return blockEntityType; }

    /** getNbt */
    public class_2487 method_11290() { return nbt; }
}
