// Stand-in for Minecraft's class_1703 (ScreenHandler): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1703 {
    /** slots */
    public class_2371 field_7761;
    /** syncId */
    public int field_7763;
    /** getCursorStack */
    public class_1799 method_34255() { return null; }
    /** onClosed */
    public void method_7595(class_1657 arg0) { }
    /** canUse */
    public boolean method_7597(class_1657 arg0) { return false; }
    /** quickMove */
    public class_1799 method_7601(class_1657 arg0, int arg1) { return null; }
    /** onButtonClick */
    public boolean method_7604(class_1657 arg0, int arg1) { return false; }
    /** dropInventory */
    public void method_7607(class_1657 arg0, class_1263 arg1) { }
    /** onContentChanged */
    public void method_7609(class_1263 arg0) { }
    /** getSlot */
    public class_1735 method_7611(int arg0) { return null; }
    /** insertItem */
    public boolean method_7616(class_1799 arg0, int arg1, int arg2, boolean arg3) { return false; }
    /** addSlot */
    public class_1735 method_7621(class_1735 arg0) { return null; }
    /** sendContentUpdates */
    public void method_7623() { }
}
