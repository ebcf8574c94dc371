// Stand-in for Minecraft's class_5294 (DimensionEffects): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5294 {
    /** getCloudsHeight */
    public float method_28108() { return 0; }
    /** getFogColorOverride */
    public float[] method_28109(float arg0, float arg1) { return null; }
    /** useThickFog */
    public boolean method_28110(int arg0, int arg1) { return false; }
    /** adjustFogColor */
    public class_243 method_28112(class_243 arg0, float arg1) { return null; }

    /** DimensionEffects$SkyType */
    public enum class_5401 {
        field_25640;
    }
}
