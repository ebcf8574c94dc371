// Stand-in for Minecraft's class_2985 (PlayerAdvancementTracker): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2985 {
    /** owner */
    public class_3222 field_13391;
    /** grantCriterion */
    public boolean method_12878(class_8779 arg0, String arg1) { return false; }
    /** getProgress */
    public class_167 method_12882(class_8779 arg0) { return null; }
    /** revokeCriterion */
    public boolean method_12883(class_8779 arg0, String arg1) { return false; }
    /** onStatusUpdate */
    public void method_48028(class_8779 arg0) { }
}
