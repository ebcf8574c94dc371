// Stand-in for Minecraft's class_1735 (Slot): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1735 {
    /** y */
    public int field_7872;
    /** x */
    public int field_7873;
    /** setStack */
    public void method_53512(class_1799 arg0) { }
    /** onTakeItem */
    public void method_7667(class_1657 arg0, class_1799 arg1) { }
    /** markDirty */
    public void method_7668() { }
    /** getMaxItemCount */
    public int method_7675() { return 0; }
    /** getStack */
    public class_1799 method_7677() { return null; }
    /** canInsert */
    public boolean method_7680(class_1799 arg0) { return false; }
    /** hasStack */
    public boolean method_7681() { return false; }
    /** isEnabled */
    public boolean method_7682() { return false; }
}
