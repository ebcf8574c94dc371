// Stand-in for Minecraft's class_3917 (ScreenHandlerType): makes the client's copy of a screen handler from a sync id.
package net.minecraft;

public class class_3917<T extends class_1703> {
    /** factory */
    private final class_3917.class_3918<T> field_17344;

    public class_3917(class_3917.class_3918<T> factory) {
        this.field_17344 = factory;
    }

    /** create */
    public T method_17390(int syncId, class_1661 playerInventory) {
        return field_17344.create(syncId, playerInventory);
    }

    @Override
    public String toString() {
        return "ScreenHandlerType{" + class_7923.field_41187.method_10221(this) + "}";
    }

    /** ScreenHandlerType$Factory */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        /** create */
        T create(int syncId, class_1661 playerInventory);
    }
}
