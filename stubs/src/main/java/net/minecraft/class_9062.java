// Stand-in for Minecraft's class_9062 (ItemActionResult): the outcome of using an item on a block.
package net.minecraft;

public enum class_9062 {
    /** SUCCESS */ field_47728,
    /** CONSUME */ field_47729,
    /** CONSUME_PARTIAL */ field_47730,
    /** PASS_TO_DEFAULT_BLOCK_INTERACTION */ field_47731,
    /** SKIP_DEFAULT_BLOCK_INTERACTION */ field_47732,
    /** FAIL */ field_47733;

    /** isAccepted */
    public boolean method_55643() { return toActionResult().method_23665(); }

    /** toActionResult */
    public class_1269 method_55645() { return toActionResult(); }

    private class_1269 toActionResult() {
        return switch (this) {
            case field_47728 -> class_1269.field_5812;
            case field_47729 -> class_1269.field_21466;
            case field_47730 -> class_1269.field_21467;
            case field_47731, field_47732 -> class_1269.field_5811;
            case field_47733 -> class_1269.field_5814;
        };
    }

    /** success: SUCCESS when the hand swings, else CONSUME */
    public static class_9062 method_55644(boolean swingHand) { return swingHand ? field_47728 : field_47729; }
}
