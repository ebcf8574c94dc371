// Stand-in for Minecraft's class_238 (Box): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_238 {
    /** maxX */
    public double field_1320;
    /** minZ */
    public double field_1321;
    /** minY */
    public double field_1322;
    /** minX */
    public double field_1323;
    /** maxZ */
    public double field_1324;
    /** maxY */
    public double field_1325;
    /** getCenter */
    public class_243 method_1005() { return null; }
    /** expand */
    public class_238 method_1009(double arg0, double arg1, double arg2) { return null; }
    /** expand */
    public class_238 method_1014(double arg0) { return null; }
    /** offset */
    public class_238 method_989(double arg0, double arg1, double arg2) { return null; }
    /** intersects */
    public boolean method_994(class_238 arg0) { return false; }
    /** offset */
    public class_238 method_996(class_2338 arg0) { return null; }
}
