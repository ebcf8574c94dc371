// Stand-in for Minecraft's class_2350 (Direction): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_2350 {
    field_11033, field_11034, field_11035, field_11036, field_11039, field_11043;
    /** byId */
    public static class_2350 method_10143(int arg0) { return null; }
    /** asRotation */
    public float method_10144() { return 0; }
    /** getOffsetX */
    public int method_10148() { return 0; }
    /** fromRotation */
    public static class_2350 method_10150(double arg0) { return null; }
    /** getName */
    public String method_10151() { return null; }
    /** getOpposite */
    public class_2350 method_10153() { return null; }
    /** getVector */
    public class_2382 method_10163() { return null; }
    /** getOffsetY */
    public int method_10164() { return 0; }
    /** getOffsetZ */
    public int method_10165() { return 0; }
    /** getAxis */
    public class_2350.class_2351 method_10166() { return null; }
    /** rotateYClockwise */
    public class_2350 method_10170() { return null; }

    /** Direction$Axis */
    public enum class_2351 {
        field_11048, field_11051, field_11052;
    }

    /** Direction$Type */
    public enum class_2353 {
        field_11062;
    }
}
