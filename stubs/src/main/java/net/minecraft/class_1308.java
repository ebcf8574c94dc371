// Stand-in for Minecraft's class_1308 (MobEntity): goal selectors, target, equipment drop chances, persistence and despawning.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/**
 * A mob: goal and target selectors ticked each server tick unless its AI is disabled, a target,
 * equipment drop chances, persistence and interaction. No pathfinding or movement.
 */
public abstract class class_1308 extends class_1309 implements class_9460, class_9817 {
    /** targetSelector */
    public final class_1355 field_6185 = new class_1355();
    /** goalSelector */
    public final class_1355 field_6201 = new class_1355();
    /** moveControl */
    protected class_1335 field_6207;
    /** navigation */
    protected class_1408 field_6189;

    private class_1309 target;
    private boolean persistent;
    private boolean aiDisabled;
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6207 = new class_1335(this);
        this.field_6189 = new class_1408(this, world);
        for (class_1304 slot : class_1304.values()) dropChances.put(slot, 0.085F);
        if (world != null && !world.field_9236) method_5959();
    }

    /** initGoals: mobs add their goals here. */
    protected void method_5959() { }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() { return class_1309.method_26827(); }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { super.method_5693(builder); }

    // ---- AI ----

    @Override
    protected void method_6023() {
        if (aiDisabled) return;
        field_6185.method_6275();
        field_6201.method_6275();
        field_6207.method_6240();
    }
    /** setAiDisabled */
    public void method_5977(boolean disabled) { this.aiDisabled = disabled; }
    /** isAiDisabled */
    public boolean method_5987() { return aiDisabled; }
    /** getNavigation */
    public class_1408 method_5942() { return field_6189; }
    /** getMoveControl */
    public class_1335 method_5962() { return field_6207; }
    /** getTarget */
    public class_1309 method_5968() { return target; }
    /** setTarget */
    public void method_5980(class_1309 target) { this.target = target; }
    /** isAttacking */
    public boolean method_6510() { return target != null; }

    /** getAttackBox: the bounding box widened to the game's reach. */
    protected class_238 method_53511() {
        double grow = Math.sqrt(2.04F) - 0.6F;
        return method_5829().method_1009(grow, 0.0, grow);
    }
    /** isInAttackRange */
    public boolean method_42150(class_1309 entity) { return method_53511().method_994(entity.method_5829()); }

    /** tryAttack: hits the target with the attack-damage attribute as a mob attack. */
    @Override
    public boolean method_6121(class_1297 target) {
        float damage = method_6127().method_45331(class_5134.field_23721) ? (float) method_45325(class_5134.field_23721) : 0.0F;
        boolean hit = target.method_5643(method_48923().method_48812(this), damage);
        if (hit) method_29505(target instanceof class_1657 p ? p : null);
        return hit;
    }

    // ---- persistence and despawning ----

    /** setPersistent */
    public void method_5971() { this.persistent = true; }
    /** isPersistent */
    public boolean method_5947() { return persistent; }
    /** cannotDespawn */
    public boolean method_17326() { return method_5765(); }
    /** canImmediatelyDespawn */
    public boolean method_5974(double distanceSquared) { return true; }

    /** checkDespawn: a non-persistent mob with no player within 128 blocks goes away. */
    @Override
    public void method_5982() {
        if (persistent || method_17326()) return;
        class_1657 nearest = method_37908().method_8604(method_23317(), method_23318(), method_23321(), -1.0, p -> true);
        if (nearest == null) return;
        double d = nearest.method_5858(this);
        if (d > 128.0 * 128.0 && method_5974(d)) method_31472();
    }

    // ---- equipment ----

    /** getDropChance */
    public float method_5929(class_1304 slot) { return dropChances.get(slot); }
    /** setEquipmentDropChance */
    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }
    /** updateDropChances: the slot now always drops, and the mob is kept. */
    public void method_25939(class_1304 slot) {
        dropChances.put(slot, 2.0F);
        persistent = true;
    }
    /** tryEquip: puts one of the stack into its empty preferred slot; returns what was equipped, else empty. */
    public class_1799 method_24523(class_1799 stack) {
        class_1304 slot = method_32326(stack);
        if (!method_6118(slot).method_7960() || stack.method_7960()) return class_1799.field_8037;
        class_1799 one = stack.method_46651(1);
        method_5673(slot, one);
        method_25939(slot);
        return one;
    }

    /** dropEquipment: each non-empty slot drops by its chance (above 1 always). */
    @Override
    public void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = method_5929(slot);
            if (stack.method_7960() || chance <= 0.0F) continue;
            if (chance > 1.0F || (causedByPlayer && field_5974.method_43057() < chance)) {
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    /** canBeLeashed */
    public boolean method_5931() { return true; }

    // ---- interaction and sounds ----

    /** interact: asks interactMob. */
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) return class_1269.field_5811;
        return method_5992(player, hand);
    }
    /** interactMob */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    /** getAmbientSound */
    protected class_3414 method_5994() { return null; }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("PersistenceRequired", persistent);
        nbt.method_10556("NoAI", aiDisabled);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        persistent = nbt.method_10577("PersistenceRequired");
        aiDisabled = nbt.method_10577("NoAI");
    }
}
