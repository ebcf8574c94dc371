// Stand-in for Minecraft's class_2586 (BlockEntity): data kept at one block position, saved to and loaded from NBT.
package net.minecraft;

public abstract class class_2586 {
    /** type */
    private final class_2591<?> field_11864;
    /** world */
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;
    /** removed */
    protected boolean field_11865;
    /** cachedState */
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    /** getWorld */
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** hasWorld */
    public boolean method_11002() {
        return field_11863 != null;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return field_11864;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return field_11866;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.field_11866 = state;
    }

    /** isRemoved */
    public boolean method_11015() {
        return field_11865;
    }

    /** markRemoved */
    public void method_11012() {
        this.field_11865 = true;
    }

    /** cancelRemoval */
    public void method_10996() {
        this.field_11865 = false;
    }

    /** readNbt: subclasses load their data here. */
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** writeNbt: subclasses save their data here. */
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
    }

    /** read */
    public final void method_58690(class_2487 nbt, class_7225.class_7874 registries) {
        method_11014(nbt, registries);
    }

    /** createNbt: the saved data without position or id. */
    public final class_2487 method_38242(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        method_11007(nbt, registries);
        return nbt;
    }

    /** createNbtWithIdentifyingData: the saved data with the type id and position. */
    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = method_38242(registries);
        class_2960 id = class_7923.field_41181.method_10221(field_11864);
        if (id != null) nbt.method_10582("id", id.toString());
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /** toInitialChunkDataNbt: what the client first gets; nothing unless a subclass says so. */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    /** toUpdatePacket: no update packet unless a subclass makes one. */
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** markDirty: vanilla flags the chunk for saving; the stand-in world keeps no save, so there is nothing to flag. */
    public void method_5431() {
    }
}
