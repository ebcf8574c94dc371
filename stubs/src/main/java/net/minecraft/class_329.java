// Stand-in for Minecraft's class_329 (InGameHud): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_329 {
    /** renderVignetteOverlay */
    public void method_1735(class_332 arg0, class_1297 arg1) { }
    /** getBossBarHud */
    public class_337 method_1740() { return null; }
    /** render */
    public void method_1753(class_332 arg0, class_9779 arg1) { }
    /** setOverlayMessage */
    public void method_1758(class_2561 arg0, boolean arg1) { }
}
