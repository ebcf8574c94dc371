// Stand-in for Minecraft's class_52 (LootTable): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_52 {
    /** generateLoot */
    public it.unimi.dsi.fastutil.objects.ObjectArrayList method_319(class_47 arg0) { return null; }
    /** getType */
    public class_176 method_322() { return null; }
    /** generateUnprocessedLoot */
    public void method_328(class_47 arg0, java.util.function.Consumer arg1) { }
    /** supplyInventory */
    public void method_329(class_1263 arg0, class_8567 arg1, long arg2) { }
}
