// Stand-in for Minecraft's class_1144 (class_1144): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1144 {
    /** updateSoundVolume */
    public void method_4865(class_3419 arg0, float arg1) { }
    /** stop */
    public void method_4870(class_1113 arg0) { }
    /** play */
    public void method_4873(class_1113 arg0) { }
}
