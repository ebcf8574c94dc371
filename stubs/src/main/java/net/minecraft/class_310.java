// Stand-in for Minecraft's class_310 (MinecraftClient): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_310 {
    /** world */
    public class_638 field_1687;
    /** options */
    public class_315 field_1690;
    /** IS_SYSTEM_MAC */
    public static final boolean field_1703 = false;
    /** inGameHud */
    public class_329 field_1705;
    /** particleManager */
    public class_702 field_1713;
    /** player */
    public class_746 field_1724;
    /** skipGameRender */
    public boolean field_1743;
    /** currentScreen */
    public class_437 field_1755;
    /** interactionManager */
    public class_636 field_1761;
    /** crosshairTarget */
    public class_239 field_1765;
    /** worldRenderer */
    public class_761 field_1769;
    /** textRenderer */
    public class_327 field_1772;
    /** gameRenderer */
    public class_757 field_1773;
    /** getResourceManager */
    public class_3300 method_1478() { return null; }
    /** getItemRenderer */
    public class_918 method_1480() { return null; }
    /** getSoundManager */
    public class_1144 method_1483() { return null; }
    /** isPaused */
    public boolean method_1493() { return false; }
    /** isHudEnabled */
    public static boolean method_1498() { return false; }
    /** getBlockColors */
    public class_324 method_1505() { return null; }
    /** setScreen */
    public void method_1507(class_437 arg0) { }
    /** handleInputEvents */
    public void method_1508() { }
    /** getFramebuffer */
    public class_276 method_1522() { return null; }
    /** getTextureManager */
    public class_1060 method_1531() { return null; }
    /** getBlockRenderManager */
    public class_776 method_1541() { return null; }
    /** getInstance */
    public static class_310 method_1551() { return null; }
    /** getEntityRenderDispatcher */
    public class_898 method_1561() { return null; }
    /** forcesUnicodeFont */
    public boolean method_1573() { return false; }
    /** getServer */
    public class_1132 method_1576() { return null; }
    /** getOverlay */
    public class_4071 method_18506() { return null; }
    /** getWindow */
    public class_1041 method_22683() { return null; }
    /** getBufferBuilders */
    public class_4599 method_22940() { return null; }
    /** getDefaultResourcePack */
    public class_3268 method_45573() { return null; }
    /** getRenderTickCounter */
    public class_9779 method_60646() { return null; }
}
