// Stand-in for Minecraft's class_455 (AdvancementObtainedStatus): a plain skeleton of the members the mod names.
package net.minecraft;

public enum class_455 {
    field_2699;
    /** getFrameTexture */
    public class_2960 method_52754(class_189 arg0) { return null; }
}
