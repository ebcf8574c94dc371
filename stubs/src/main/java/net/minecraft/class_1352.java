// Stand-in for Minecraft's class_1352 (Goal): one piece of mob AI with the controls it takes.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canStart */
    public abstract boolean method_6264();
    /** shouldContinue */
    public boolean method_6266() { return method_6264(); }
    /** canStop */
    public boolean method_6267() { return true; }
    /** start */
    public void method_6269() { }
    /** stop */
    public void method_6270() { }
    /** shouldRunEveryTick */
    public boolean method_38846() { return false; }
    /** tick */
    public void method_6268() { }
    /** setControls */
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }
    /** getControls */
    public EnumSet<class_4134> method_6271() { return controls; }
    /** getTickCount: goals tick every tick here, so the count is unchanged. */
    protected int method_38847(int ticks) { return ticks; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    /** Goal$Control */
    public enum class_4134 {
        /** MOVE */
        field_18405,
        /** LOOK */
        field_18406,
        /** JUMP */
        field_18407,
        /** TARGET */
        field_18408;
    }
}
