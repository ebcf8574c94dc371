// Stand-in for Minecraft's class_1538 (LightningEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1538 {
    /** ambientTick */
    public int field_7185;
    /** setCosmetic */
    public void method_29498(boolean arg0) { }
}
