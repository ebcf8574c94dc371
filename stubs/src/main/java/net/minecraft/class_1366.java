// Stand-in for Minecraft's class_1366 (MeleeAttackGoal): hits the mob's target when in reach and cooled down.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    /** mob */
    protected final class_1314 field_6503;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.field_6503 = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** canStart: a living target it may attack. */
    @Override
    public boolean method_6264() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805() && field_6503.method_18395(target);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6503.method_5968();
        return target != null && target.method_5805() && !(target instanceof class_1657 p && (p.method_7325() || p.method_7337()));
    }

    @Override
    public void method_6269() { cooldown = 0; }

    @Override
    public void method_6270() {
        class_1309 target = field_6503.method_5968();
        if (target instanceof class_1657 p && (p.method_7325() || p.method_7337())) field_6503.method_5980(null);
    }

    @Override
    public boolean method_38846() { return true; }

    /** tick: faces the target, counts the cooldown down and attacks. */
    @Override
    public void method_6268() {
        class_1309 target = field_6503.method_5968();
        if (target == null) return;
        field_6503.method_5962().method_6239(target.method_23317(), target.method_23318(), target.method_23321(), speed);
        cooldown = Math.max(cooldown - 1, 0);
        method_6288(target);
    }

    /** attack: swings and hits when it can. */
    protected void method_6288(class_1309 target) {
        if (method_53715(target)) {
            method_28346();
            field_6503.method_6104(class_1268.field_5808);
            field_6503.method_6121(target);
        }
    }

    /** resetCooldown */
    protected void method_28346() { cooldown = method_38847(20); }
    /** isCooledDown */
    protected boolean method_28347() { return cooldown <= 0; }
    /** canAttack: cooled down, in reach and in sight. */
    protected boolean method_53715(class_1309 target) {
        return method_28347() && field_6503.method_42150(target) && field_6503.method_6057(target);
    }
}
