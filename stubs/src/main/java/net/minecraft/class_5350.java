// Stand-in for Minecraft's class_5350 (DataPackContents): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5350 {
    /** getRecipeManager */
    public class_1863 method_29471() { return null; }
    /** refresh */
    public void method_40421() { }
    /** getReloadableRegistries */
    public class_9383.class_9385 method_58297() { return null; }
}
