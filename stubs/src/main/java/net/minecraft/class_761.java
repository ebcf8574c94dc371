// Stand-in for Minecraft's class_761 (WorldRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_761 {
    /** ticks */
    public int field_4073;
    /** world */
    public class_638 field_4085;
    /** getLightmapCoordinates */
    public static int method_23794(class_1920 arg0, class_2338 arg1) { return 0; }
    /** renderClouds */
    public void method_3259(class_4587 arg0, org.joml.Matrix4f arg1, org.joml.Matrix4f arg2, float arg3, double arg4, double arg5, double arg6) { }
    /** scheduleChunkRender */
    public void method_3295(int arg0, int arg1, int arg2, boolean arg3) { }
    /** buildSkyBuffer */
    public class_9801 method_34550(class_289 arg0, float arg1) { return null; }
    /** isRenderingReady */
    public boolean method_40050(class_2338 arg0) { return false; }
}
