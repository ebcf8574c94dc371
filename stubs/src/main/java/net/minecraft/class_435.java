// Stand-in for Minecraft's class_435 (ProgressScreen): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_435 {
    /** title */
    public class_2561 field_2541;
    /** progress */
    public int field_2542;
    /** task */
    public class_2561 field_2544;
}
