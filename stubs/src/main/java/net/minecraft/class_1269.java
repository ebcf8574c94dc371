// Stand-in for Minecraft's class_1269 (ActionResult): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_1269 {
    field_21466, field_5811, field_5812, field_5814;
    /** success */
    public static class_1269 method_29236(boolean arg0) { return null; }
}
