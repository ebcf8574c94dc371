package net.jalvoto.valor_core.mixin.golem;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1427;
import net.minecraft.class_1439;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3988;
import net.minecraft.class_5134;
import net.jalvoto.valor_core.entity.GolemSlam;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Turns the iron golem's melee attack into a slam. The attack itself only swings the arm and remembers the target; a
 * few ticks later the blow lands at {@code GolemSlam.landing}: the target is struck if it is still alive and in reach,
 * and enemies around the landing point take damage and an upward toss, less toward the edge of the area.
 */
@Mixin(class_1439.class)
public abstract class GolemSlamMixin extends class_1427 implements GolemSlam {

    /** Ticks from the wind-up to the impact. */
    @Unique
    private static final int IMPACT = 12;

    /** How far the melee attack box is widened on each horizontal side. */
    @Unique
    private static final double REACH = 1.0;

    /** Horizontal distance from the landing within which the area blow deals full damage. */
    @Unique
    private static final double FULL = 1.0;

    /** Share of the damage lost at the rim of the area. */
    @Unique
    private static final float EDGE = 0.5f;

    /**
     * Non-null exactly while a slam is pending, and valorCore$slamming reads this. It is cleared
     * before the blow is resolved.
     */
    @Unique
    @Nullable
    private class_1297 valorCore$target;

    /**
     * Counts down once per tick from IMPACT, and the blow lands when it reaches 0.
     */
    @Unique
    private int valorCore$impactIn;

    /** Set while the delayed blow calls {@link #method_6121}, so it strikes instead of winding up again. */
    @Unique
    private boolean valorCore$striking;

    protected GolemSlamMixin(class_1299<? extends class_1427> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public boolean valorCore$slamming() {
        return valorCore$target != null;
    }

    /** Widens the melee attack box horizontally. */
    @Override
    protected class_238 method_53511() {
        // The box grows by REACH on x and z only, so its width grows by 2 blocks and its height
        // stays the same.
        return super.method_53511().method_1009(REACH, 0.0, REACH);
    }

    /** Replaces the attack with a wind-up: the arm swing is sent and the impact is scheduled. */
    @Inject(method = "method_6121", at = @At("HEAD"), cancellable = true)
    private void valorCore$windUp(class_1297 target, CallbackInfoReturnable<Boolean> cir) {
        // During the delayed blow the original attack runs as normal.
        if (valorCore$striking) return;
        // The swing is sent now, so the arm moves during the wind-up.
        method_37908().method_8421(this, (byte) 4);
        valorCore$target = target;
        valorCore$impactIn = IMPACT;
        // Reports success although no damage has been dealt yet. A new attack while a slam is
        // pending replaces the target and restarts the count.
        cir.setReturnValue(true);
    }

    /** The delayed blow sends no second swing event; the wind-up already sent one. */
    @WrapOperation(method = "method_6121",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1937;method_8421(Lnet/minecraft/class_1297;B)V"))
    private void valorCore$oneSwing(class_1937 level, class_1297 entity, byte event, Operation<Void> original) {
        // Outside the delayed blow the call goes through unchanged.
        if (!valorCore$striking) original.call(level, entity, event);
    }

    @Inject(method = "method_6007", at = @At("TAIL"))
    private void valorCore$impact(CallbackInfo ci) {
        if (valorCore$target == null || method_37908().method_8608()) return;
        // Pre-decrement: starting from 12, the 12th tick brings the count to 0 and the blow lands.
        if (--valorCore$impactIn > 0) return;

        class_1297 target = valorCore$target;
        // Cleared before the checks below, so a dead golem or a non-server level drops the slam
        // instead of retrying it every tick.
        valorCore$target = null;
        if (!method_5805() || !(method_37908() instanceof class_3218 level)) return;

        class_243 landing = GolemSlam.landing(this);
        // GolemQuakeMixin turns this event into the ground quake.
        level.method_8421(this, GolemSlam.LANDED);
        level.method_43128(null, landing.field_1352, landing.field_1351, landing.field_1350, class_3417.field_49924,
                method_5634(), 1.3f, 0.7f);

        class_1297 hit = null;
        // The direct strike needs the target alive, living and passing method_42150. Otherwise hit
        // stays null and the target can still take area damage.
        if (target.method_5805() && target instanceof class_1309 living && method_42150(living)) {
            // The flag lets the HEAD inject pass the call through and stops a second swing event.
            // The finally block clears it even if the attack throws.
            valorCore$striking = true;
            try {
                method_6121(target);
            } finally {
                valorCore$striking = false;
            }
            hit = target;
        }
        valorCore$area(level, landing, target, hit);
    }

    /**
     * Damages and tosses the enemies around the landing that a clear line reaches: full damage within {@link #FULL}
     * blocks, falling to half at three. The entity already struck directly is skipped.
     */
    @Unique
    private void valorCore$area(class_3218 level, class_243 landing, class_1297 target, @Nullable class_1297 hit) {
        // A square RADIUS blocks out on each side, 1 below and 2 above the landing. The round
        // distance test below trims it.
        class_238 area = new class_238(landing.field_1352 - GolemSlam.RADIUS, landing.field_1351 - 1, landing.field_1350 - GolemSlam.RADIUS,
                landing.field_1352 + GolemSlam.RADIUS, landing.field_1351 + 2, landing.field_1350 + GolemSlam.RADIUS);
        float attack = (float) method_45325(class_5134.field_23721);
        // Rolled once and shared by every victim. An attack of 15 gives 7.5 plus method_43048(15).
        // An attack below 1 is used as it is, since the random bound must be positive.
        float roll = (int) attack > 0 ? attack / 2.0f + field_5974.method_43048((int) attack) : attack;
        class_1282 source = method_48923().method_48812(this);

        for (class_1309 victim : level.method_8390(class_1309.class, area,
                entity -> entity != hit && entity != this && valorCore$enemy(entity, target))) {
            class_238 box = victim.method_5829();
            // Measures to the nearest edge of the victim's box, not its centre. The distance is 0
            // when the landing lies inside the box horizontally.
            double dx = Math.max(0.0, Math.max(box.field_1323 - landing.field_1352, landing.field_1352 - box.field_1320));
            double dz = Math.max(0.0, Math.max(box.field_1321 - landing.field_1350, landing.field_1350 - box.field_1324));
            double distance = Math.sqrt(dx * dx + dz * dz);
            // Cuts the square search box down to a circle of radius 3.
            if (distance > GolemSlam.RADIUS) continue;

            // Blocks in between stop the blow.
            if (!valorCore$reaches(level, victim)) continue;

            // Distance of 1 or less gives share 1, 2 gives 0.75, and 3 gives 0.5.
            float share = 1.0f - EDGE * (float) class_3532.method_15350((distance - FULL) / (GolemSlam.RADIUS - FULL), 0.0, 1.0);
            // The toss and the enchantment effects follow only damage that was actually taken.
            if (victim.method_5643(source, roll * share)) {
                // At full share and attribute 0 the toss is 0.4. It shrinks as the attribute rises
                // and is 0 from 1 upward.
                double toss = 0.4 * share * Math.max(0.0, 1.0 - victim.method_45325(class_5134.field_23718));
                // Added to the current velocity instead of replacing it.
                victim.method_18799(victim.method_18798().method_1031(0.0, toss, 0.0));
                class_1890.method_60107(level, victim, source);
            }
        }
    }

    /**
     * Who the area blow may hit: the slam's target, the golem's current target, players it is angry with, mobs
     * targeting it and monster types it may attack. Iron golems, merchants and teammates are always spared.
     */
    @Unique
    private boolean valorCore$enemy(class_1309 entity, class_1297 target) {
        // These entities are spared before any other rule applies.
        if (!entity.method_5805() || entity instanceof class_1439 || entity instanceof class_3988) return false;
        // Both checks reject before any of the allowing rules below.
        if (method_5722(entity) || !method_18395(entity)) return false;
        if (entity == target || entity == method_5968()) return true;
        // Any other player is hit only if method_29515 holds.
        if (entity instanceof class_1657 player) return ((class_1439) (Object) this).method_29515(player);
        if (entity instanceof class_1308 mob && mob.method_5968() == this) return true;
        return entity instanceof class_1569 && method_5973(entity.method_5864());
    }

    /** Whether nothing solid stands between a point a block above the golem's feet and the victim's middle. */
    @Unique
    private boolean valorCore$reaches(class_3218 level, class_1309 victim) {
        // The sight line starts one block above the golem's feet.
        class_243 from = method_19538().method_1031(0.0, 1.0, 0.0);
        class_243 to = victim.method_19538().method_1031(0.0, victim.method_17682() * 0.5, 0.0);
        // Only a miss counts, so any block hit along the line blocks the blow.
        return level.method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this))
                .method_17783() == class_239.class_240.field_1333;
    }
}
