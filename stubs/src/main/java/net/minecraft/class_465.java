// Stand-in for Minecraft's class_465 (HandledScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_465 {
    /** x */
    public int field_2776;
    /** backgroundHeight */
    public int field_2779;
    /** backgroundWidth */
    public int field_2792;
    /** cursorDragSlots */
    public java.util.Set field_2793;
    /** cursorDragging */
    public boolean field_2794;
    /** handler */
    public class_1703 field_2797;
    /** y */
    public int field_2800;
    /** drawMouseoverTooltip */
    public void method_2380(class_332 arg0, int arg1, int arg2) { }
    /** drawSlot */
    public void method_2385(class_332 arg0, class_1735 arg1) { }
    /** drawForeground */
    public void method_2388(class_332 arg0, int arg1, int arg2) { }
    /** drawBackground */
    public void method_2389(class_332 arg0, float arg1, int arg2, int arg3) { }
    /** handledScreenTick */
    public void method_37432() { }
}
