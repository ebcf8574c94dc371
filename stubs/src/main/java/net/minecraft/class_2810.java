// Stand-in for Minecraft's class_2810 (StructureHolder): keeps the structure starts of a chunk.
package net.minecraft;

import java.util.Map;

public interface class_2810 {
    /** getStructureStart: null when the structure has no start here */
    class_3449 method_12181(class_3195 structure);

    /** setStructureStart */
    void method_12184(class_3195 structure, class_3449 start);

    /** getStructureStarts */
    Map<class_3195, class_3449> method_12016();
}
