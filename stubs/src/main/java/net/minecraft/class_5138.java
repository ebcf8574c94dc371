// Stand-in for Minecraft's class_5138 (StructureAccessor): whether structures start in chunks; the stand-in world places none.
package net.minecraft;

public class class_5138 {
    /** getStructurePresence: no start is present, as the stand-in generates no structures */
    public class_6833 method_39783(class_1923 pos, class_3195 structure, class_6874 placement, boolean skipReferencedStructures) {
        return class_6833.field_36240;
    }
}
