// Stand-in for Minecraft's class_1352 (Goal): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1352 {
    /** shouldRunEveryTick */
    public boolean method_38846() { return false; }
    /** canStart */
    public boolean method_6264() { return false; }
    /** setControls */
    public void method_6265(java.util.EnumSet arg0) { }
    /** shouldContinue */
    public boolean method_6266() { return false; }
    /** canStop */
    public boolean method_6267() { return false; }
    /** tick */
    public void method_6268() { }
    /** start */
    public void method_6269() { }
    /** stop */
    public void method_6270() { }
    /** getControls */
    public java.util.EnumSet method_6271() { return null; }
}
