// Stand-in for Minecraft's class_638 (ClientWorld): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_638 {
    /** getEntities */
    public Iterable method_18112() { return null; }
    /** getSkyBrightness */
    public float method_23783(float arg0) { return 0; }
    /** getCloudsColor */
    public class_243 method_23785(float arg0) { return null; }
    /** getDimensionEffects */
    public class_5294 method_28103() { return null; }
    /** addEntity */
    public void method_53875(class_1297 arg0) { }
}
