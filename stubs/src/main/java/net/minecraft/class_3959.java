// Stand-in for Minecraft's class_3959 (RaycastContext): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3959 {

    /** RaycastContext$FluidHandling */
    public enum class_242 {
        field_1348;
    }

    /** RaycastContext$ShapeType */
    public enum class_3960 {
        field_17558, field_23142;
    }
}
