// Stand-in for Minecraft's class_7869 (StructurePlacementCalculator): with no world generation, no structure is placed.
package net.minecraft;

import java.util.List;

public class class_7869 {
    /** getPlacements */
    public List<class_6874> method_46708(class_6880<class_3195> structure) { return List.of(); }
}
