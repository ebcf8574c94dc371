// Stand-in for Minecraft's class_8059 (SmithingRecipe): a recipe of the smithing table: template, base and addition.
package net.minecraft;

public interface class_8059 extends class_1860<class_1263> {
    /** testTemplate */
    boolean method_48453(class_1799 stack);

    /** testBase */
    boolean method_48454(class_1799 stack);

    /** testAddition */
    boolean method_48455(class_1799 stack);
}
