// Stand-in for Minecraft's class_1937 (World): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1937 {
    /** OVERWORLD */
    public static final class_5321 field_25179 = null;
    /** NETHER */
    public static final class_5321 field_25180 = null;
    /** END */
    public static final class_5321 field_25181 = null;
    /** random */
    public class_5819 field_9229;
    /** isClient */
    public boolean field_9236;
    /** getRegistryKey */
    public class_5321 method_27983() { return null; }
    /** getSpawnPos */
    public class_2338 method_43126() { return null; }
    /** playSound */
    public void method_43128(class_1657 arg0, double arg1, double arg2, double arg3, class_3414 arg4, class_3419 arg5, float arg6, float arg7) { }
    /** getDamageSources */
    public class_8109 method_48963() { return null; }
    /** playSound */
    public void method_60511(class_1657 arg0, double arg1, double arg2, double arg3, class_6880 arg4, class_3419 arg5, float arg6, float arg7) { }
    /** updateListeners */
    public void method_8413(class_2338 arg0, class_2680 arg1, class_2680 arg2, int arg3) { }
    /** sendEntityStatus */
    public void method_8421(class_1297 arg0, byte arg1) { }
    /** getEntityById */
    public class_1297 method_8469(int arg0) { return null; }
    /** canSetBlock */
    public boolean method_8477(class_2338 arg0) { return false; }
    /** playSound */
    public void method_8486(double arg0, double arg1, double arg2, class_3414 arg3, class_3419 arg4, float arg5, float arg6, boolean arg7) { }
    /** setThunderGradient */
    public void method_8496(float arg0) { }
    /** getTime */
    public long method_8510() { return (long) 0; }
    /** setRainGradient */
    public void method_8519(float arg0) { }
}
