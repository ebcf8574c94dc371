// Stand-in for Minecraft's class_1533 (ItemFrameEntity): a frame entity holding one item stack.
package net.minecraft;

public class class_1533 extends class_1297 {
    private class_1799 held = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    /** getHeldItemStack */
    public class_1799 method_6940() { return held; }

    /** setHeldItemStack: holds a one-item copy (empty clears the frame). */
    public void method_6933(class_1799 stack, boolean update) {
        held = stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1);
    }

    /** setHeldItemStack */
    public void method_6935(class_1799 stack) { method_6933(stack, true); }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (!held.method_7960()) nbt.method_10566("Item", held.method_57358(method_56673()));
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        held = nbt.method_10545("Item") ? class_1799.method_57359(method_56673(), nbt.method_10562("Item")) : class_1799.field_8037;
    }
}
