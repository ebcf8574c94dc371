// Stand-in for Minecraft's class_315 (GameOptions): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_315 {
    /** inventoryKey */
    public class_304 field_1822;
    /** togglePerspectiveKey */
    public class_304 field_1824;
    /** advancedItemTooltips */
    public boolean field_1827;
    /** sneakKey */
    public class_304 field_1832;
    /** rightKey */
    public class_304 field_1849;
    /** backKey */
    public class_304 field_1881;
    /** forwardKey */
    public class_304 field_1894;
    /** jumpKey */
    public class_304 field_1903;
    /** leftKey */
    public class_304 field_1913;
    /** getSoundVolume */
    public float method_1630(class_3419 arg0) { return 0; }
    /** getPerspective */
    public class_5498 method_31044() { return null; }
    /** getFov */
    public class_7172 method_41808() { return null; }
    /** getGuiScale */
    public class_7172 method_42474() { return null; }
    /** getParticles */
    public class_7172 method_42475() { return null; }
}
