// Stand-in for Minecraft's class_1322 (EntityAttributeModifier): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1322 {
    /** value */
    public double comp_2449;
    /** value */
    public double comp_2449() { return 0; }
    /** idMatches */
    public boolean method_60718(class_2960 arg0) { return false; }

    /** EntityAttributeModifier$Operation */
    public enum class_1323 {
        field_6328, field_6330, field_6331;
        /** getId */
        public int method_56082() { return 0; }
    }
}
