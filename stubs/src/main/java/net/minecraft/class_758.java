// Stand-in for Minecraft's class_758 (BackgroundRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_758 {
    /** applyFog */
    public void method_3211(class_4184 arg0, class_758.class_4596 arg1, float arg2, boolean arg3, float arg4) { }

    /** BackgroundRenderer$FogType */
    public enum class_4596 {
        field_20946;
    }
}
