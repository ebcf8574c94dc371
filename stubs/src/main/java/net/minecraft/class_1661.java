// Stand-in for Minecraft's class_1661 (PlayerInventory): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1661 {
    /** offHand */
    public class_2371 field_7544;
    /** selectedSlot */
    public int field_7545;
    /** main */
    public class_2371 field_7547;
    /** contains */
    public boolean method_7382(class_6862 arg0) { return false; }
    /** insertStack */
    public boolean method_7394(class_1799 arg0) { return false; }
    /** offerOrDrop */
    public void method_7398(class_1799 arg0) { }
}
