// Stand-in for Minecraft's class_3443 (StructurePiece): one part of a generated structure, with its bounding box.
package net.minecraft;

public abstract class class_3443 {
    /** boundingBox */
    protected class_3341 field_15315;
    /** chainLength */
    protected int field_15316;

    protected class_3443(int length, class_3341 boundingBox) {
        this.field_15316 = length;
        this.field_15315 = boundingBox;
    }

    /** getBoundingBox */
    public class_3341 method_14935() {
        return field_15315;
    }

    /** getChainLength */
    public int method_14923() {
        return field_15316;
    }
}
