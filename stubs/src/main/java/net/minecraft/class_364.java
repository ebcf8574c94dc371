// Stand-in for Minecraft's class_364 (class_364): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_364 {
    /** mouseMoved */
    public void method_16014(double arg0, double arg1) { }
    /** isFocused */
    public boolean method_25370() { return false; }
    /** mouseScrolled */
    public boolean method_25401(double arg0, double arg1, double arg2, double arg3) { return false; }
    /** mouseClicked */
    public boolean method_25402(double arg0, double arg1, int arg2) { return false; }
    /** mouseDragged */
    public boolean method_25403(double arg0, double arg1, int arg2, double arg3, double arg4) { return false; }
    /** keyPressed */
    public boolean method_25404(int arg0, int arg1, int arg2) { return false; }
    /** isMouseOver */
    public boolean method_25405(double arg0, double arg1) { return false; }
    /** mouseReleased */
    public boolean method_25406(double arg0, double arg1, int arg2) { return false; }
}
