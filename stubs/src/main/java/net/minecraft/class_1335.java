// Stand-in for Minecraft's class_1335 (MoveControl): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1335 {
    /** targetZ */
    public double field_6367;
    /** targetX */
    public double field_6370;
    /** entity */
    public class_1308 field_6371;
    /** wrapDegrees */
    public float method_6238(float arg0, float arg1, float arg2) { return 0; }
    /** tick */
    public void method_6240() { }
}
