// Stand-in for Minecraft's class_1306 (Arm): left or right arm.
package net.minecraft;

public enum class_1306 {
    /** LEFT */ field_6182,
    /** RIGHT */ field_6183;

    /** getOpposite */
    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; }
}
