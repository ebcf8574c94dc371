// Stand-in for Minecraft's GlStateManager: a plain skeleton of the members the mod names.
package com.mojang.blaze3d.platform;

public class GlStateManager {

    /** GlStateManager$DstFactor */
    public enum class_4534 {
        ;
    }

    /** GlStateManager$SrcFactor */
    public enum class_4535 {
        ;
    }
}
