// Stand-in for Minecraft's class_1060 (class_1060): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1060 {
    /** destroyTexture */
    public void method_4615(class_2960 arg0) { }
    /** registerTexture */
    public void method_4616(class_2960 arg0, class_1044 arg1) { }
}
