// Stand-in for Minecraft's class_3959 (RaycastContext): a ray from start to end and what it stops at.
package net.minecraft;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;
    private final class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
    }

    /** With a shape context (shapes are whole blocks here, so it is not consulted). */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_3726 shapeContext) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
    }

    /** getStart */
    public class_243 method_17750() { return start; }
    /** getEnd */
    public class_243 method_17747() { return end; }
    /** How fluids are treated. */
    public class_242 fluidHandling() { return fluid; }

    /** RaycastContext$FluidHandling */
    public enum class_242 {
        /** NONE */
        field_1348,
        /** SOURCE_ONLY */
        field_1345,
        /** ANY */
        field_1347;
    }

    /** RaycastContext$ShapeType */
    public enum class_3960 {
        /** COLLIDER */
        field_17558,
        /** OUTLINE */
        field_17559,
        /** VISUAL */
        field_23142;
    }
}
