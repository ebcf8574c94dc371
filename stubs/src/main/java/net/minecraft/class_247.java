// Stand-in for Minecraft's class_247 (BooleanBiFunction): combines two booleans (used to combine shapes).
package net.minecraft;

@FunctionalInterface
public interface class_247 {
    /** AND */
    class_247 field_16896 = (a, b) -> a && b;
    /** OR */
    class_247 field_1366 = (a, b) -> a || b;
    /** ONLY_FIRST */
    class_247 field_16886 = (a, b) -> a && !b;

    boolean apply(boolean a, boolean b);
}
