// Stand-in for Minecraft's class_1308 (MobEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1308 {
    /** targetSelector */
    public class_1355 field_6185;
    /** goalSelector */
    public class_1355 field_6201;
    /** cannotDespawn */
    public boolean method_17326() { return false; }
    /** tryEquip */
    public class_1799 method_24523(class_1799 arg0) { return null; }
    /** updateDropChances */
    public void method_25939(class_1304 arg0) { }
    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() { return null; }
    /** isInAttackRange */
    public boolean method_42150(class_1309 arg0) { return false; }
    /** getAttackBox */
    public class_238 method_53511() { return null; }
    /** getDropChance */
    public float method_5929(class_1304 arg0) { return 0; }
    /** getNavigation */
    public class_1408 method_5942() { return null; }
    /** setPersistent */
    public void method_5971() { }
    /** canImmediatelyDespawn */
    public boolean method_5974(double arg0) { return false; }
    /** setAiDisabled */
    public void method_5977(boolean arg0) { }
    /** setTarget */
    public void method_5980(class_1309 arg0) { }
    /** interactMob */
    public class_1269 method_5992(class_1657 arg0, class_1268 arg1) { return null; }
    /** getAmbientSound */
    public class_3414 method_5994() { return null; }
}
