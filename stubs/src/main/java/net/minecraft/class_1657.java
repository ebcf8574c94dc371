// Stand-in for Minecraft's class_1657 (PlayerEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1657 {
    /** playerScreenHandler */
    public class_1723 field_7498;
    /** capeZ */
    public double field_7499;
    /** capeX */
    public double field_7500;
    /** prevCapeY */
    public double field_7502;
    /** currentScreenHandler */
    public class_1703 field_7512;
    /** PLAYER_MODEL_PARTS */
    public class_2940 field_7518;
    /** capeY */
    public double field_7521;
    /** prevCapeZ */
    public double field_7522;
    /** prevCapeX */
    public double field_7524;
    /** openHandledScreen */
    public java.util.OptionalInt method_17355(class_3908 arg0) { return null; }
    /** playSoundToPlayer */
    public void method_17356(class_3414 arg0, class_3419 arg1, float arg2, float arg3) { }
    /** shouldCancelInteraction */
    public boolean method_21823() { return false; }
    /** getInventory */
    public class_1661 method_31548() { return null; }
    /** getAbilities */
    public class_1656 method_31549() { return null; }
    /** incrementStat */
    public void method_7281(class_2960 arg0) { }
    /** setMainArm */
    public void method_7283(class_1306 arg0) { }
    /** addExperienceLevels */
    public void method_7316(int arg0) { }
    /** dropItem */
    public class_1542 method_7328(class_1799 arg0, boolean arg1) { return null; }
    /** getGameProfile */
    public com.mojang.authlib.GameProfile method_7334() { return null; }
    /** isCreative */
    public boolean method_7337() { return false; }
    /** getHungerManager */
    public class_1702 method_7344() { return null; }
    /** closeHandledScreen */
    public void method_7346() { }
    /** sendMessage */
    public void method_7353(class_2561 arg0, boolean arg1) { }
    /** getItemCooldownManager */
    public class_1796 method_7357() { return null; }
}
