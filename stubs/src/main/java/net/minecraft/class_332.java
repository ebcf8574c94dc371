// Stand-in for Minecraft's class_332 (DrawContext): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_332 {
    /** drawTexture */
    public void method_25290(class_2960 arg0, int arg1, int arg2, float arg3, float arg4, int arg5, int arg6, int arg7, int arg8) { }
    /** drawTexture */
    public void method_25293(class_2960 arg0, int arg1, int arg2, int arg3, int arg4, float arg5, float arg6, int arg7, int arg8, int arg9, int arg10) { }
    /** fill */
    public void method_25294(int arg0, int arg1, int arg2, int arg3, int arg4) { }
    /** drawTextWithShadow */
    public int method_25303(class_327 arg0, String arg1, int arg2, int arg3, int arg4) { return 0; }
    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4) { }
    /** drawTextWithShadow */
    public int method_27535(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4) { return 0; }
    /** drawTextWithShadow */
    public int method_35720(class_327 arg0, class_5481 arg1, int arg2, int arg3, int arg4) { return 0; }
    /** enableScissor */
    public void method_44379(int arg0, int arg1, int arg2, int arg3) { }
    /** disableScissor */
    public void method_44380() { }
    /** getScaledWindowWidth */
    public int method_51421() { return 0; }
    /** setShaderColor */
    public void method_51422(float arg0, float arg1, float arg2, float arg3) { }
    /** drawItem */
    public void method_51427(class_1799 arg0, int arg1, int arg2) { }
    /** drawText */
    public int method_51430(class_327 arg0, class_5481 arg1, int arg2, int arg3, int arg4, boolean arg5) { return 0; }
    /** drawItemInSlot */
    public void method_51432(class_327 arg0, class_1799 arg1, int arg2, int arg3, String arg4) { }
    /** drawText */
    public int method_51433(class_327 arg0, String arg1, int arg2, int arg3, int arg4, boolean arg5) { return 0; }
    /** drawTooltip */
    public void method_51434(class_327 arg0, java.util.List arg1, int arg2, int arg3) { }
    /** drawText */
    public int method_51439(class_327 arg0, class_2561 arg1, int arg2, int arg3, int arg4, boolean arg5) { return 0; }
    /** getScaledWindowHeight */
    public int method_51443() { return 0; }
    /** drawItemTooltip */
    public void method_51446(class_327 arg0, class_1799 arg1, int arg2, int arg3) { }
    /** drawOrderedTooltip */
    public void method_51447(class_327 arg0, java.util.List arg1, int arg2, int arg3) { }
    /** getMatrices */
    public class_4587 method_51448() { return null; }
    /** getVertexConsumers */
    public class_4597.class_4598 method_51450() { return null; }
    /** draw */
    public void method_51452() { }
    /** drawGuiTexture */
    public void method_52706(class_2960 arg0, int arg1, int arg2, int arg3, int arg4) { }
    /** drawGuiTexture */
    public void method_52708(class_2960 arg0, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8) { }
}
