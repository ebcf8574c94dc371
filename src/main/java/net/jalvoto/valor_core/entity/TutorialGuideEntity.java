package net.jalvoto.valor_core.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2767;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3850;
import net.minecraft.class_3851;
import net.minecraft.class_3852;
import net.minecraft.class_3854;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.jalvoto.rpgdialogue.dialogue.DialoguePosable;
import net.jalvoto.valor_core.util.TutorialGuideManager;

import org.jetbrains.annotations.Nullable;

/**
 * The Valor guide NPC — a dialogue-only guide that belongs to a single player.
 *
 * <p>The entity has no AI of its own. It faces its owner when near, walks up to
 * them when it was told to walk in, and opens the shared dialogue framework on
 * its owner's right click. It can pop in, depart with a flourish, walk off on
 * its own, or stand as a fading fire-side portrait.
 */
public class TutorialGuideEntity extends class_1308 implements class_3851, DialoguePosable {

    /** The fixed villager look the guide reports. */
    private static final class_3850 APPEARANCE =
            new class_3850(class_3854.field_17073, class_3852.field_17055, 5);

    /**
     * Synced owner id, empty until setOwner or a saved tag fills it.
     */
    private static final class_2940<Optional<UUID>> DATA_OWNER =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13313);

    /** While set, the guide plays its departure flourish and then removes itself. */
    private static final class_2940<Boolean> DATA_DEPARTING =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13323);

    /**
     * While set, the guide materialises in place rather than walking up to its
     * owner.
     */
    private static final class_2940<Boolean> DATA_POPS_IN =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13323);

    /**
     * While set the guide is walking off on its own and is removed once its
     * leave ticks run out.
     */
    private static final class_2940<Boolean> DATA_LEAVING =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13323);

    /**
     * While set, the guide is posed as a fire-side portrait: it stands in place
     * facing its owner and fades in and out over {@link #DATA_FADE} ticks.
     */
    private static final class_2940<Boolean> DATA_FIRESIDE =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13323);

    /**
     * How many ticks this guide's fire-side portrait takes to open and to
     * close.
     */
    private static final class_2940<Integer> DATA_FADE =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13327);

    /** Set once a fire-side guide should begin closing. */
    private static final class_2940<Boolean> DATA_VANISHING =
            class_2945.method_12791(TutorialGuideEntity.class,
                    class_2943.field_13323);

    /** Ticks the pop-in particles and the materialise scale run for. */
    public static final int ARRIVAL_TICKS = 20;

    /**
     * Departure ticks — the flourish plays out over these, then the guide
     * discards itself.
     */
    public static final int DEPARTURE_TICKS = 22;

    /** Beyond this range the guide does not turn to face its owner. */
    private static final double LOOK_AT_RANGE = 12.0;

    /** Horizontal distance the guide walks per tick. */
    public static final double WALK_SPEED = 0.09;

    /** Ticks a leaving guide lasts before it is gone — 13s. */
    public static final int LEAVE_TICKS = 260;

    /** Ticks the leave fade takes, at the end of the leave. */
    public static final int FADE_TICKS = 120;

    /** Ticks a leaving guide keeps looking at its owner before turning away. */
    private static final int STARE_TICKS = 20;

    /** Ticks the leaving guide's body turn away takes. */
    private static final int TURN_AWAY_TICKS = 15;

    /** Ticks a walking-in guide takes to fade in. */
    private static final int EMERGE_TICKS = 120;

    /** Distance at which an approaching guide stops. */
    private static final double MEET_AT = 4.0;

    /** Distance beyond which a walking guide starts to follow its owner. */
    private static final double FOLLOW_FROM = 8.0;

    /** Blocks above the guide's feet the ground search starts from. */
    private static final int STEP_UP = 2;

    /** Blocks below the guide's feet the ground search reaches. */
    private static final int STEP_DOWN = 4;

    /**
     * Server-side countdowns, not synced. arrivalTicks only falls while particles play.
     */
    private int arrivalTicks = ARRIVAL_TICKS;
    private int departureTicks = DEPARTURE_TICKS;

    /**
     * The client tick the departure was first seen on — {@link #departureProgress}
     * is measured from it.
     */
    private int departureStartTick = -1;

    /** True while the guide is walking toward its owner. */
    private boolean approaching;

    /**
     * The point the leave walk heads toward, {@code null} once it has been
     * reached.
     */
    @Nullable
    private class_243 walkTo;

    /** Leave-ticks remaining before the guide removes itself. */
    private int leaveTicks;

    /** The yaw and pitch the body turn away starts from. */
    private float turnFromYaw;
    private float turnFromPitch;

    /**
     * The client tick the leave walk was first seen on — the leave fade in
     * {@link #opacity} is measured from it.
     */
    private int leavingStartTick = -1;

    /** True while this guide is posed as a dialogue portrait. */
    private boolean portrait;

    /** Vanish ticks remaining once the guide has been told to close. */
    private int vanishTicks;

    /**
     * The client tick the vanish was first seen on — the fire-side close in
     * {@link #opacity} is measured from it.
     */
    private int vanishStartTick = -1;

    public TutorialGuideEntity(class_1299<? extends TutorialGuideEntity> type, class_1937 level) {
        super(type, level);
        this.method_5684(true);
        this.method_5803(true);
        this.method_5971();
        this.method_5977(true);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.0)
                .method_26868(class_5134.field_23718, 1.0);
    }

    // ----- Synced data ------------------------------------------------------

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_OWNER, Optional.empty());
        builder.method_56912(DATA_DEPARTING, false);
        // Guides pop in by default; walkIn() and fireside() clear this.
        builder.method_56912(DATA_POPS_IN, true);
        builder.method_56912(DATA_LEAVING, false);
        builder.method_56912(DATA_FIRESIDE, false);
        // Fire-side fade length until fireside() sets another.
        builder.method_56912(DATA_FADE, FADE_TICKS);
        builder.method_56912(DATA_VANISHING, false);
    }

    // ----- Dialogue portrait ------------------------------------------------
    //
    // The dialogue framework calls these hooks while it poses the guide as the
    // talker; they only set and clear the portrait flag.

    @Override
    public void prepareForDialogue() {
        this.portrait = true;
    }

    @Override
    public void releaseFromDialogue() {
        this.portrait = false;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /** The guide's fixed villager look. */
    @Override
    public class_3850 method_7231() {
        return APPEARANCE;
    }

    @Override
    public void method_7195(class_3850 villagerData) {
        // fixed profession
    }

    // ----- Owner ------------------------------------------------------------

    public void setOwner(class_1657 owner) {
        this.field_6011.method_12778(DATA_OWNER, Optional.of(owner.method_5667()));
    }

    public Optional<UUID> getOwnerId() {
        return this.field_6011.method_12789(DATA_OWNER);
    }

    public boolean isOwnedBy(class_1657 player) {
        // An empty owner matches nobody, so an unowned guide refuses every player.
        return getOwnerId().filter(id -> id.equals(player.method_5667())).isPresent();
    }

    /** True only for the assigned player. */
    @Override
    public boolean method_5680(class_3222 player) {
        return isOwnedBy(player);
    }

    private class_3222 resolveOwner() {
        // Returns null on the client, where no server player list is available.
        if (!(this.method_37908() instanceof class_3218 serverLevel)) return null;
        return getOwnerId()
                .map(id -> serverLevel.method_8503().method_3760().method_14602(id))
                .orElse(null);
    }

    // ----- Server tick ------------------------------------------------------

    @Override
    public void method_5773() {
        super.method_5773();

        // The guide never drifts: its velocity is cleared every tick, on both sides.
        this.method_18799(class_243.field_1353);

        // The client only records when each synced phase first appears. The start ticks stay at -1
        // until then and are set once.
        if (!(this.method_37908() instanceof class_3218 serverLevel)) {
            // Client side: note the tick each synced phase was first seen on,
            // for the fades and the departure funnel.
            if (this.isDeparting() && this.departureStartTick < 0) this.departureStartTick = this.field_6012;
            if (this.isLeaving() && this.leavingStartTick < 0) this.leavingStartTick = this.field_6012;
            if (this.isVanishing() && this.vanishStartTick < 0) this.vanishStartTick = this.field_6012;
            // A leaving guide's body follows its head.
            if (this.isLeaving()) this.method_5636(this.method_5791());
            return;
        }

        // Walking off outranks everything else: the guide looks at its owner,
        // turns away, walks to its point and is removed when its ticks run out.
        if (this.isLeaving()) {
            // Ticks since the leave began; it counts up from 0 as leaveTicks counts down from 260.
            // Gones 0–19 stare, 20–34 turn, and the walk runs from 35 on.
            int gone = LEAVE_TICKS - this.leaveTicks;
            if (gone < STARE_TICKS + TURN_AWAY_TICKS) {
                this.turnAway(gone);
            } else if (this.walkTo != null && this.stepTowards(this.walkTo)) {
                // Once the point is reached, later leave ticks leave the guide standing until its
                // ticks run out.
                this.walkTo = null;
            }
            // Pre-decrement: starting from 260, the guide is removed on the 260th leave tick.
            if (--this.leaveTicks <= 0) {
                this.method_31472();
            }
            return;
        }

        // An unowned guide, or one whose owner is offline, is removed on its next server tick.
        class_3222 owner = resolveOwner();
        if (owner == null) {
            // The guide stays with its player only; with no owner online it is removed.
            this.method_31472();
            return;
        }
        // Compared by identity: the owner must be in this very level object.
        boolean ownerPresent = owner.method_37908() == serverLevel;

        // Fire-side posing overrides the follow-and-look and the departure.
        if (isFireside()) {
            tickFireside(owner, ownerPresent);
            return;
        }

        if (isDeparting()) {
            if (ownerPresent) {
                tickDepartureParticles(serverLevel, owner);
            }
            // The departure countdown runs whether or not the owner is present. Only the particles
            // need them.
            if (--departureTicks <= 0) {
                this.method_31472();
            }
            return;
        }

        if (!ownerPresent) {
            return;
        }

        double distance = this.method_19538().method_1020(owner.method_19538()).method_37267();

        // A far owner sends a walking guide toward them; once close it stops
        // and turns to face them instead.
        if (!popsIn() && distance > FOLLOW_FROM) {
            this.approaching = true;
        }
        if (this.approaching && distance <= MEET_AT) {
            this.approaching = false;
        }

        if (this.approaching) {
            stepTowards(owner.method_19538());
        } else {
            faceOwner(owner);
        }

        // The arrival spiral runs only while the owner is in this level. Its 20-tick counter is
        // not synced and does not advance otherwise.
        if (popsIn() && arrivalTicks > 0) {
            tickArrivalParticles(serverLevel, owner);
            arrivalTicks--;
        }
    }

    // ----- Walking in -------------------------------------------------------

    /**
     * Makes the guide walk up to its owner instead of popping in.
     */
    public void walkIn() {
        this.field_6011.method_12778(DATA_POPS_IN, false);
        this.approaching = true;
    }

    public boolean isWalking() {
        return this.approaching;
    }

    public boolean popsIn() {
        return this.field_6011.method_12789(DATA_POPS_IN);
    }

    // ----- Walking off on their own -----------------------------------------

    /**
     * Sets the guide walking away from its owner toward a point about 25 blocks
     * off; it is removed after {@link #LEAVE_TICKS}. Does nothing more if it is
     * already leaving or departing, or on the client.
     *
     * @return the horizontal unit direction away from the owner (or along the
     *         guide's look when there is no owner)
     */
    public class_243 leave() {
        class_3222 owner = resolveOwner();
        class_243 away = owner != null
                ? this.method_19538().method_1020(owner.method_19538()) : this.method_5720();
        // Horizontal only, so the guide walks on level ground.
        away = new class_243(away.field_1352, 0, away.field_1350);
        // A squared length under 1.0E-4 (a length under 0.01) means the owner stands on the guide
        // or the look is straight up or down. The heading then comes from the yaw alone.
        if (away.method_1027() < 1.0E-4) {
            away = class_243.method_1030(0f, this.method_36454());
        }
        away = away.method_1029();

        // The direction is still returned when nothing starts, so callers get a heading even for a
        // guide already leaving, departing, or on the client.
        if (!this.isLeaving() && !this.isDeparting() && this.method_37908() instanceof class_3218) {
            this.approaching = false;
            // The point is 25.4 blocks off, but only 225 walking ticks follow the turn. At 0.09 a
            // tick that covers about 20 blocks, so removal usually comes before arrival.
            this.walkTo = this.method_19538().method_1019(away.method_1021(25.4));
            this.leaveTicks = LEAVE_TICKS;
            this.field_6011.method_12778(DATA_LEAVING, true);
        }
        return away;
    }

    public boolean isLeaving() {
        return this.field_6011.method_12789(DATA_LEAVING);
    }

    /**
     * The start of the leave, {@code gone} ticks in: for {@link #STARE_TICKS}
     * the guide keeps facing its owner, then its body eases round toward
     * {@link #walkTo} over {@link #TURN_AWAY_TICKS}.
     */
    private void turnAway(int gone) {
        if (gone < STARE_TICKS) {
            class_3222 owner = this.resolveOwner();
            if (owner != null) {
                this.faceOwner(owner);
            }
            // Keep the start of the body turn current.
            this.turnFromYaw = this.method_36454();
            this.turnFromPitch = this.method_36455();
            return;
        }
        if (this.walkTo == null) return;
        // The +1 makes the last turn tick (gone 34) reach exactly 1, so the body ends on the walk
        // heading. Gone 20 gives 1/15, about 0.067.
        float through = (gone - STARE_TICKS + 1) / (float) TURN_AWAY_TICKS;
        // Smoothstep: an input of 0.2 eases to 0.104 and 0.5 stays 0.5, so the turn starts and
        // ends slowly.
        float eased = through * through * (3.0f - 2.0f * through); // smoothstep
        double dx = this.walkTo.field_1352 - this.method_23317();
        double dz = this.walkTo.field_1350 - this.method_23321();
        // The -90 turns an angle measured from +x into a yaw where 0 faces +z. A target due +z
        // gives atan2(1, 0) = 90°, so the yaw is 0.
        float away = (float) (class_3532.method_15349(dz, dx) * (180.0f / (float) Math.PI)) - 90.0f;
        // Eases from the yaw held when the stare ended toward the heading of walkTo. turnFromYaw
        // stops updating once gone reaches STARE_TICKS.
        float yaw = class_3532.method_17821(eased, this.turnFromYaw, away);
        this.method_36456(yaw);
        this.method_5636(yaw);
        this.method_5847(yaw);
        this.method_36457(class_3532.method_16439(eased, this.turnFromPitch, 0.0f));
    }

    /**
     * The guide's opacity — 1 when opaque, 0 when gone, smoothstep eased.
     *
     * <ul>
     * <li>A <b>fire-side</b> guide follows its own fade in and close.</li>
     * <li>A <b>leaving</b> guide fades out over the last {@link #FADE_TICKS}
     * of its walk.</li>
     * <li>A guide that <b>walked in</b> fades up over its first
     * {@link #EMERGE_TICKS}, unless it is posed as a portrait.</li>
     * </ul>
     */
    public float opacity(float partialTick) {
        float shown = 1f;
        if (isFireside()) {
            shown = firesideShown(partialTick);
        } else if (this.isLeaving() && this.leavingStartTick >= 0) {
            float walked = this.field_6012 - this.leavingStartTick + partialTick;
            // Fading starts 140 ticks into the walk (260 - 120) and reaches 0 at 260, when the
            // server removes the guide. At 200 ticks walked, (200 - 140) / 120 = 0.5. It is timed
            // from the tick the client first saw the leave.
            shown = 1f - class_3532.method_15363((walked - (LEAVE_TICKS - FADE_TICKS)) / (float) FADE_TICKS, 0f, 1f);
        } else if (!popsIn() && !portrait) {
            // Timed from the guide's own tick count, so a walked-in guide is fully shown 120 ticks
            // after it exists on the client.
            shown = class_3532.method_15363((this.field_6012 + partialTick) / (float) EMERGE_TICKS, 0f, 1f);
        }
        // Every branch passes through this easing. A raw 0.25 comes out as 0.156.
        return shown * shown * (3f - 2f * shown); // smoothstep
    }

    // ----- Movement ---------------------------------------------------------

    /**
     * Steps {@link #WALK_SPEED} toward a point horizontally, settling on the
     * ground below. Returns true once it lands on the point.
     */
    private boolean stepTowards(class_243 target) {
        double dx = target.field_1352 - this.method_23317();
        double dz = target.field_1350 - this.method_23321();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Within one step it snaps onto the target instead of stepping past it, so it does not
        // oscillate around the point.
        if (horizontal <= WALK_SPEED) {
            this.method_5814(target.field_1352, footing(this.method_37908(), target.field_1352, target.field_1350, this.method_23318()), target.field_1350);
            return true;
        }

        // Unit direction times WALK_SPEED. For dx = 3 and dz = 4, horizontal is 5, so the step is
        // 0.054 on x and 0.072 on z.
        double x = this.method_23317() + dx / horizontal * WALK_SPEED;
        double z = this.method_23321() + dz / horizontal * WALK_SPEED;

        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0f / (float) Math.PI)) - 90f;
        this.method_36456(yaw);
        this.method_5636(yaw);
        this.method_5847(yaw);
        this.method_36457(0f);

        this.method_5814(x, footing(this.method_37908(), x, z, this.method_23318()), z);
        return false;
    }

    /**
     * The height to stand at over (x, z): the top of the first solid or
     * liquid block found searching down from two blocks above {@code y},
     * skipping leaves, light blocks and replaceable plants; {@code y} if none.
     */
    public static double footing(class_1937 level, double x, double z, double y) {
        class_2338.class_2339 at =
                new class_2338.class_2339(class_3532.method_15357(x),
                        class_3532.method_15357(y) + STEP_UP, class_3532.method_15357(z));
        // Seven positions, from floor(y) + 2 down to floor(y) - 4, which is STEP_UP + STEP_DOWN +
        // 1. For y = 64.3 it checks blocks 66 down to 60.
        for (int i = 0; i <= STEP_UP + STEP_DOWN; i++) { // a step up or down, at most
            class_2680 state = level.method_8320(at);
            if (!state.method_26164(class_3481.field_15475)
                    && !state.method_27852(class_2246.field_37546)
                    && !state.method_26164(class_3481.field_15503)
                    && (level.method_8316(at).method_15771() || state.method_26206(level, at,
                    class_2350.field_11036))) {
                // Stands on top of the block found: a hit at block 63 returns 64.
                return at.method_10264() + 1;
            }
            at.method_10098(class_2350.field_11033);
        }
        // With no footing in reach, the height stays unchanged rather than dropping further.
        return y;
    }

    /**
     * Turns the guide to face its owner, when within {@link #LOOK_AT_RANGE}.
     *
     * @param owner the player to face
     */
    public void faceOwner(class_3222 owner) {
        // Compares squared distances (12² = 144) to avoid a square root.
        if (this.method_5858(owner) > LOOK_AT_RANGE * LOOK_AT_RANGE) {
            return;
        }

        double dx = owner.method_23317() - this.method_23317();
        double dz = owner.method_23321() - this.method_23321();
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90f;
        this.method_36456(yaw);
        this.method_5636(yaw);
        this.method_5847(yaw);

        double horizontal = Math.sqrt(dx * dx + dz * dz);
        double dy = owner.method_23320() - this.method_23320();
        // An owner whose eyes are higher gives positive dy and so a negative pitch, which tilts
        // the head up.
        this.method_36457((float) -(class_3532.method_15349(dy, horizontal) * (180.0 / Math.PI)));
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    // ----- Simulation that doesn't apply ------------------------------------

    public boolean method_5974(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void method_5982() {
    }

    // ----- Fire-side --------------------------------------------------------

    /**
     * Poses the guide as a fire-side portrait that opens and closes over
     * {@code fadeTicks} (at least one tick).
     */
    public void fireside(int fadeTicks) {
        this.field_6011.method_12778(DATA_FIRESIDE, true);
        // It stands in place rather than walking in.
        this.field_6011.method_12778(DATA_POPS_IN, false);
        // Kept at least 1, so the fire-side fade never divides by zero.
        this.field_6011.method_12778(DATA_FADE, Math.max(1, fadeTicks));
    }

    public boolean isFireside() {
        return this.field_6011.method_12789(DATA_FIRESIDE);
    }

    /**
     * Starts closing a fire-side guide; it is removed once its fade has run.
     */
    public void vanish() {
        if (!this.isFireside() || this.isVanishing()) return;
        this.field_6011.method_12778(DATA_VANISHING, true);
        // The server countdown copies the synced fade length, so removal lines up with the client
        // fade.
        this.vanishTicks = this.field_6011.method_12789(DATA_FADE);
    }

    public boolean isVanishing() {
        return this.field_6011.method_12789(DATA_VANISHING);
    }

    /** Server work while a fire-side guide holds: face the owner and, once
     *  asked to close, remove itself when its fade ends. */
    private void tickFireside(class_3222 owner, boolean withPlayer) {
        // A fire-side guide whose owner changes level is removed at once, without a fade.
        if (!withPlayer) {
            this.method_31472();
            return;
        }
        faceOwner(owner);
        // The countdown only moves while vanishing, because of the short-circuit.
        if (isVanishing() && --vanishTicks <= 0) {
            this.method_31472();
        }
    }

    /**
     * The fire-side opacity before easing: fades up over the fade ticks
     * (held at 1 while a portrait), and down again once vanishing.
     */
    private float firesideShown(float partialTick) {
        float fade = this.field_6011.method_12789(DATA_FADE);
        if (isVanishing() && this.vanishStartTick >= 0) {
            // The close is timed from when the client first saw the vanish. It reaches 0 when the
            // server removes the guide.
            return 1f - class_3532.method_15363((this.field_6012 - this.vanishStartTick + partialTick) / fade, 0f, 1f);
        }
        // Before it is told to close, a portrait is held fully shown instead of fading up by age.
        return portrait ? 1f : class_3532.method_15363((this.field_6012 + partialTick) / fade, 0f, 1f);
    }

    // ----- Arrival -----------------------------------------------------------

    /**
     * Plays the pop-in puff and sound to the owner. Server side only.
     */
    public void playArrivalEffects(class_3222 owner) {
        if (!(this.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }

        // Eighteen puffs centred at mid-height, sent to the owner alone.
        serverLevel.method_14166(owner, class_2398.field_11207, true,
                this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(),
                18, 0.25, 0.55, 0.25, 0.06);
        playOwnerSound(owner, class_3417.field_14941, 0.9f, 1.0f);
    }

    /** Spirals a small puff in around the guide while it settles in. */
    private void tickArrivalParticles(class_3218 level, class_3222 owner) {
        // The radius shrinks from 0.55 to 0.165 as the puff climbs the guide's height. At elapsed
        // 10, progress is 0.5 and the radius is about 0.358. The angle turns 0.6 rad a tick.
        int elapsed = ARRIVAL_TICKS - this.arrivalTicks;
        double progress = elapsed / (double) ARRIVAL_TICKS;
        double radius = 0.55 * (1.0 - progress * 0.7);
        double angle = elapsed * 0.6;
        double x = this.method_23317() + Math.cos(angle) * radius;
        double z = this.method_23321() + Math.sin(angle) * radius;
        level.method_14166(owner, class_2398.field_11207, true,
                x, this.method_23318() + progress * this.method_17682(), z, 1, 0.0, 0.0, 0.0, 0.0);
    }

    // ----- Departure --------------------------------------------------------

    public boolean isDeparting() {
        return this.field_6011.method_12789(DATA_DEPARTING);
    }

    /**
     * Starts the departure flourish — the guide is removed after
     * {@link #DEPARTURE_TICKS}. The sound plays to the owner when in the same
     * level. Server side only.
     */
    public void beginDeparture() {
        if (this.isDeparting() || !(this.method_37908() instanceof class_3218 serverLevel)) {
            return;
        }
        this.field_6011.method_12778(DATA_DEPARTING, true);
        this.departureTicks = DEPARTURE_TICKS;

        class_3222 owner = resolveOwner();
        if (owner != null && owner.method_37908() == serverLevel) {
            playOwnerSound(owner, class_3417.field_14941, 0.9f, 0.8f);
        }
    }

    /** A short rising spiral of particles, shown to the owner. */
    private void tickDepartureParticles(class_3218 level, class_3222 owner) {
        int elapsed = DEPARTURE_TICKS - this.departureTicks;
        // The radius closes from 0.55 to 0 while the height rises from 0.2 to 1.1 times the
        // guide's height. The negative angle spins it opposite to the arrival.
        double t = class_3532.method_15350(elapsed / (double) DEPARTURE_TICKS, 0.0, 1.0);
        double radius = 0.55 * (1.0 - t);
        double angle = -elapsed * 0.7;
        double x = this.method_23317() + Math.cos(angle) * radius;
        double z = this.method_23321() + Math.sin(angle) * radius;
        level.method_14166(owner, class_2398.field_11207, true,
                x, this.method_23318() + this.method_17682() * (0.2 + t * 0.9), z, 1, 0.0, 0.02, 0.0, 0.01);
    }

    /**
     * The departure's linear progress {@code 0..1}, measured on the client from
     * when the departure was first seen; 0 when not departing.
     */
    public float departureProgress(float partialTick) {
        if (!this.isDeparting() || this.departureStartTick < 0) return 0f;
        return class_3532.method_15363(
                (this.field_6012 - this.departureStartTick + partialTick) / (float) DEPARTURE_TICKS, 0f, 1f);
    }

    /**
     * The materialisation scale of a guide popping in over its first
     * {@link #ARRIVAL_TICKS}: springs past full size, then settles at 1.
     */
    public float materialiseProgress(float partialTick) {
        // Portraits, walked-in guides and guides past their first 20 ticks are always drawn at
        // full size.
        if (portrait || !popsIn() || this.field_6012 >= ARRIVAL_TICKS) return 1f;
        float t = class_3532.method_15363((this.field_6012 + partialTick) / (float) ARRIVAL_TICKS, 0f, 1f);
        float overshoot = 1.70158f;
        float u = t - 1f;
        // An ease-out with overshoot: t = 0 gives 0 and t = 1 gives 1. The scale peaks at about
        // 1.10 near t = 0.58 before it settles.
        return 1f + (overshoot + 1f) * u * u * u + overshoot * u * u;
    }

    /**
     * Sent only to the owner's connection, so other players never hear it.
     */
    private void playOwnerSound(class_3222 owner, class_3414 sound, float volume, float pitch) {
        owner.field_13987.method_14364(new class_2767(
                class_7923.field_41172.method_47983(sound),
                class_3419.field_15254,
                this.method_23317(), this.method_23318() + this.method_17682() * 0.5, this.method_23321(),
                volume, pitch, this.field_5974.method_43055()));
    }

    // ----- Interaction ------------------------------------------------------

    /**
     * Opens the guide's dialogue for its owner. Nobody else can talk to it,
     * and neither can the owner while it is departing or leaving.
     */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Checked before ownership, so even the owner is refused during either exit.
        if (this.isDeparting() || this.isLeaving() || !this.isOwnedBy(player)) {
            return class_1269.field_5811; // strangers and leavers get nothing
        }
        // Dialogue opens only for a server-side player. The client still returns a result so the
        // click is handled on both sides.
        if (player instanceof class_3222 sp) {
            TutorialGuideManager.talkTo(sp, this);
        }
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    // ----- Presence ----------------------------------------------------------

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public void method_5762(double dx, double dy, double dz) {
    }

    // ----- Nothing to interact with ------------------------------------------

    @Override
    public void method_5697(class_1297 entity) {
    }

    @Override
    protected void method_6087(class_1297 entity) {
    }

    @Override
    public boolean method_30948() {
        return false;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_33190() {
        return false;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    @Override
    protected class_3414 method_5994() {
        return null; // no ambient sound
    }

    // ----- NBT --------------------------------------------------------------

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // The owner is saved only when present; an unowned guide writes no Owner key.
        getOwnerId().ifPresent(id -> tag.method_25927("Owner", id));
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Without the key the owner stays empty, and the next server tick removes the guide unless
        // it is leaving.
        if (tag.method_25928("Owner")) {
            this.field_6011.method_12778(DATA_OWNER, Optional.of(tag.method_25926("Owner")));
        }
    }
}
