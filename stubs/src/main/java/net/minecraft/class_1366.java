// Stand-in for Minecraft's class_1366 (MeleeAttackGoal): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1366 {
    /** mob */
    public class_1314 field_6503;
    /** resetCooldown */
    public void method_28346() { }
    /** canAttack */
    public boolean method_53715(class_1309 arg0) { return false; }
    /** attack */
    public void method_6288(class_1309 arg0) { }
}
