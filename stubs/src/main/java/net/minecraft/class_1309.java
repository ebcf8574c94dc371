// Stand-in for Minecraft's class_1309 (LivingEntity): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1309 {
    /** prevBodyYaw */
    public float field_6220;
    /** hurtTime */
    public int field_6235;
    /** playerHitTimer */
    public int field_6238;
    /** headYaw */
    public float field_6241;
    /** prevHeadYaw */
    public float field_6259;
    /** bodyYaw */
    public float field_6283;
    /** canTarget */
    public boolean method_18395(class_1309 arg0) { return false; }
    /** setAttacking */
    public void method_29505(class_1657 arg0) { }
    /** getPreferredEquipmentSlot */
    public class_1304 method_32326(class_1799 arg0) { return null; }
    /** canTakeDamage */
    public boolean method_33190() { return false; }
    /** addStatusEffect */
    public boolean method_37222(class_1293 arg0, class_1297 arg1) { return false; }
    /** getAttributeValue */
    public double method_45325(class_6880 arg0) { return 0; }
    /** getAttributeBaseValue */
    public double method_45326(class_6880 arg0) { return 0; }
    /** getScale */
    public float method_55693() { return 0; }
    /** getBaseDimensions */
    public class_4048 method_55694(class_4050 arg0) { return null; }
    /** equipStack */
    public void method_5673(class_1304 arg0, class_1799 arg1) { }
    /** canTarget */
    public boolean method_5973(class_1299 arg0) { return false; }
    /** getAttributeInstance */
    public class_1324 method_5996(class_6880 arg0) { return null; }
    /** getStackInHand */
    public class_1799 method_5998(class_1268 arg0) { return null; }
    /** takeKnockback */
    public void method_6005(double arg0, double arg1, double arg2) { }
    /** tickMovement */
    public void method_6007() { }
    /** clearStatusEffects */
    public boolean method_6012() { return false; }
    /** removeStatusEffect */
    public boolean method_6016(class_6880 arg0) { return false; }
    /** getSoundPitch */
    public float method_6017() { return 0; }
    /** clearActiveItem */
    public void method_6021() { }
    /** heal */
    public void method_6025(float arg0) { }
    /** getActiveItem */
    public class_1799 method_6030() { return null; }
    /** turnHead */
    public float method_6031(float arg0, float arg1) { return 0; }
    /** getHealth */
    public float method_6032() { return 0; }
    /** setHealth */
    public void method_6033(float arg0) { }
    /** getMainHandStack */
    public class_1799 method_6047() { return null; }
    /** canSee */
    public boolean method_6057(class_1297 arg0) { return false; }
    /** hasStatusEffect */
    public boolean method_6059(class_6880 arg0) { return false; }
    /** getMaxHealth */
    public float method_6063() { return 0; }
    /** getAttacker */
    public class_1309 method_6065() { return null; }
    /** getMainArm */
    public class_1306 method_6068() { return null; }
    /** getOffHandStack */
    public class_1799 method_6079() { return null; }
    /** pushAway */
    public void method_6087(class_1297 arg0) { }
    /** dropEquipment */
    public void method_6099(class_3218 arg0, class_1282 arg1, boolean arg2) { }
    /** swingHand */
    public void method_6104(class_1268 arg0) { }
    /** isBaby */
    public boolean method_6109() { return false; }
    /** isUsingItem */
    public boolean method_6115() { return false; }
    /** getEquippedStack */
    public class_1799 method_6118(class_1304 arg0) { return null; }
    /** tryAttack */
    public boolean method_6121(class_1297 arg0) { return false; }
    /** getAttributes */
    public class_5131 method_6127() { return null; }
}
