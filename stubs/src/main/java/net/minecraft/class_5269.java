// Stand-in for Minecraft's class_5269 (class_5269): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5269 {
    /** setSpawnPos */
    public void method_187(class_2338 arg0, float arg1) { }
}
