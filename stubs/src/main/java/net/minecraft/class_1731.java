// Stand-in for Minecraft's class_1731 (CraftingResultInventory): the one-slot inventory a crafting or forging result sits in.
package net.minecraft;

public class class_1731 implements class_1263 {
    /** stacks */
    private final class_2371<class_1799> field_7866 = class_2371.method_10213(1, class_1799.field_8037);

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return field_7866.get(0).method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7866.get(0);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return method_5441(slot);
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 stack = field_7866.get(0);
        field_7866.set(0, class_1799.field_8037);
        return stack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7866.set(0, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        field_7866.clear();
    }
}
