// Stand-in for Minecraft's class_4071 (Overlay): a full-screen overlay such as the resource-reload splash; none is shown here.
package net.minecraft;

public abstract class class_4071 implements class_4068 {
    /** pausesGame */
    public boolean method_18640() {
        return true;
    }
}
