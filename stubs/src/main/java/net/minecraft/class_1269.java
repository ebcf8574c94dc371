// Stand-in for Minecraft's class_1269 (ActionResult): the outcome of an interaction.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS */ field_5812,
    /** SUCCESS_NO_ITEM_USED */ field_52422,
    /** CONSUME */ field_21466,
    /** CONSUME_PARTIAL */ field_21467,
    /** PASS */ field_5811,
    /** FAIL */ field_5814;

    /** isAccepted */
    public boolean method_23665() { return this == field_5812 || this == field_21466 || this == field_21467 || this == field_52422; }

    /** shouldSwingHand */
    public boolean method_23666() { return this == field_5812 || this == field_52422; }

    /** shouldIncrementStat */
    public boolean method_36360() { return this == field_5812 || this == field_21466; }

    /** success: SUCCESS when the hand swings, else CONSUME */
    public static class_1269 method_29236(boolean swingHand) { return swingHand ? field_5812 : field_21466; }
}
