// Stand-in for Minecraft's class_1860 (Recipe): a recipe over some input, with the result it makes.
package net.minecraft;

public interface class_1860<T> {
    /** getResult */
    class_1799 method_8110(class_7225.class_7874 registries);

    /** isIgnoredInRecipeBook: special recipes (repairs, dyes, ...) say yes. */
    default boolean method_8118() {
        return false;
    }
}
