// Stand-in for Minecraft's class_1322 (EntityAttributeModifier): an id, an amount and how it is applied.
package net.minecraft;

/** A modifier of an attribute value, named by its id. */
public record class_1322(class_2960 comp_2447, double comp_2449, class_1322.class_1323 comp_2450) {

    /** idMatches */
    public boolean method_60718(class_2960 id) { return id.equals(comp_2447); }

    /** EntityAttributeModifier$Operation */
    public enum class_1323 {
        /** ADD_VALUE: added to the base value. */
        field_6328(0),
        /** ADD_MULTIPLIED_BASE: adds amount times the base value. */
        field_6330(1),
        /** ADD_MULTIPLIED_TOTAL: multiplies the total by (1 + amount). */
        field_6331(2);

        private final int id;

        class_1323(int id) { this.id = id; }

        /** getId */
        public int method_56082() { return id; }
    }
}
