// Stand-in for Minecraft's class_3492 (StructurePlacementData): how a structure template is placed.
package net.minecraft;

public class class_3492 {
    /** ignoreEntities */
    private boolean field_15575;

    public class_3492() {
    }

    /** setIgnoreEntities */
    public class_3492 method_15133(boolean ignoreEntities) {
        this.field_15575 = ignoreEntities;
        return this;
    }

    /** shouldIgnoreEntities */
    public boolean method_15135() {
        return field_15575;
    }
}
