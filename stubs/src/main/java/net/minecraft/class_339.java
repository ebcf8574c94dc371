// Stand-in for Minecraft's class_339 (ClickableWidget): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_339 {
    /** width */
    public int field_22758;
    /** height */
    public int field_22759;
    /** active */
    public boolean field_22763;
    /** visible */
    public boolean field_22764;
    /** setMessage */
    public void method_25355(class_2561 arg0) { }
    /** isSelected */
    public boolean method_25367() { return false; }
    /** getMessage */
    public class_2561 method_25369() { return null; }
    /** appendDefaultNarrations */
    public void method_37021(class_6382 arg0) { }
    /** appendClickableNarrations */
    public void method_47399(class_6382 arg0) { }
    /** setTooltip */
    public void method_47400(class_7919 arg0) { }
    /** renderWidget */
    public void method_48579(class_332 arg0, int arg1, int arg2, float arg3) { }
    /** isHovered */
    public boolean method_49606() { return false; }
}
