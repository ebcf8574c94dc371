package net.jalvoto.valor_core.client.intro;

import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_765;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.intro.Nightmare;
import net.jalvoto.valor_core.mixin.LightningBoltAccessor;
import net.jalvoto.valor_core.registry.SoundRegistry;

import org.jetbrains.annotations.Nullable;

/**
 * The nightmare part of the intro: a scripted run of sounds, lightning, sky
 * darkening and camera moves, all timed by this scene's own tick counter.
 */
final class NightmareScene {

    private NightmareScene() {}

    // Ticks the camera takes to swing from the player's own look onto the keeper.
    private static final int FIND_KEEPER_FOR = 30;

    /** Height above the keeper's feet the camera aims at. */
    private static final double KEEPER_CHEST = 1.2;

    private static final int HUSH_AT = 120;
    private static final float HUSH_SECONDS = 5.0f;

    // The sky darkens over this span, starting with the first thunder.
    private static final int NIGHT_FROM = 250;
    private static final int NIGHT_FOR = 40;
    /**
     * Math.round(28.5f) rounds half up to 29, so the reveal falls on tick 359, after the turn has
     * started at 330.
     */
    private static final int REVEAL_AT = Nightmare.TURN_FROM + Math.round(28.5f);

    private static final int DRAG_AT = 312;

    /**
     * With the reveal at 359, the dread music starts at tick 307, silent at first and raised to
     * full at the reveal.
     */
    private static final int MUSIC_AT = REVEAL_AT - 52;

    private static final int CLAP_HOLDS_FOR = 20;
    private static final int CLAP_FADES_FOR = 25;
    private static final int STRIKE_AT = 543;
    private static final int STRIKE_FADES_FOR = 40;

    // One bolt far off ahead of the player, one near the creature.
    private static final int FAR_BOLT_AT = NIGHT_FROM + 32;
    private static final double FAR_BOLT_AHEAD = 30.0;
    private static final double FAR_BOLT_ASIDE = 12.0;

    private static final double STRIKE_BOLT_BEYOND = 20.0;
    private static final double STRIKE_BOLT_ASIDE = 12.0;
    // Negative, so it can never collide with a real one.
    private static final int FAR_BOLT_ID = -7100;
    private static final int STRIKE_BOLT_ID = -7101;

    // Ticks at which a distant thunder rumble plays.
    private static final int[] RUMBLES = {REVEAL_AT + 14, 450, 500};

    // Near full-bright light used for the creature.
    private static final int GLOW = class_765.method_23687(13, 15);

    // Camera roll at the middle of the turn towards the creature.
    private static final float TURN_ROLL = 4.0f;
    // The look rises from the creature's chest to above its eyes.
    private static final int LOOK_UP_FROM = 380;
    private static final int LOOK_UP_FOR = 30;

    // Fraction of the creature's eye height the turn aims at.
    private static final double CHEST = 0.6;
    /** How far above the creature's eyes the raised look aims, in blocks. */
    private static final double FRAME_OVER_EYES = 0.6;
    private static final float SWING_LOOK_UP = 10.0f;
    private static final int SWING_LOOK_FOR = 10;
    // The camera steps back from the creature by this much at the reveal.
    private static final double FLINCH = 0.15;
    private static final int FLINCH_FOR = 5;
    /** How much higher the creature's name line is drawn. */
    private static final float LINE_LIFT = 1.0f;
    private static final double BEHIND = 4.0;
    private static final double EYES = 4.1;

    /**
     * The scene state is static, so only one nightmare can run at a time, and begin clears
     * whatever the last one left behind.
     */
    private static int age;
    private static int keeper = -1;
    private static int creature = -1;
    private static float startYaw;
    private static float startPitch;

    // The camera orientation the scene holds, written into the pose every frame.
    private static float heldYaw;
    private static float heldPitch;

    // How far the camera turns to face the creature, set when the turn is aimed.
    private static float turn;
    @Nullable private static float[] pitches;
    private static class_243 flinch = class_243.field_1353;

    static void begin(int keeperId, int creatureId, class_746 player) {
        reset();
        keeper = keeperId;
        creature = creatureId;
        startYaw = player.method_36454();
        startPitch = player.method_36455();
        heldYaw = startYaw;
        heldPitch = startPitch;
        // With no keeper the music hushes at once; otherwise tick hushes it at HUSH_AT, once the
        // keeper has been found.
        if (keeper < 0) DreamMusic.hush(HUSH_SECONDS);
    }

    static void reset() {
        age = 0;
        keeper = -1;
        creature = -1;
        // Half a turn stands in until aim sets the real value at tick 330.
        turn = 180.0f;
        pitches = null;
        flinch = class_243.field_1353;
    }

    /** Advances the scene by one tick. Returns true once the dream has ended. */
    static boolean tick(class_310 minecraft, class_746 player) {
        age++;
        // Until the turn, the held look follows the keeper.
        float[] following = followKeeper(player, 1.0f);
        // The held look freezes from tick 330, because aim measures the turn from it and pose adds
        // that turn on top of it.
        if (following != null && age < Nightmare.TURN_FROM) {
            heldYaw = following[0];
            heldPitch = following[1];
        }

        if (age == HUSH_AT && keeper >= 0) DreamMusic.hush(HUSH_SECONDS);

        if (age == NIGHT_FROM) {
            minecraft.method_1483().method_4873(new FadingSound(class_3417.field_14865, CLAP_HOLDS_FOR, CLAP_FADES_FOR));
        }

        if (age == FAR_BOLT_AT) {
            // A pitch of zero gives a level direction, and aside is that direction turned a
            // quarter turn in the horizontal plane.
            class_243 ahead = class_243.method_1030(0.0f, heldYaw);
            class_243 aside = new class_243(-ahead.field_1350, 0.0, ahead.field_1352);
            class_243 far = player.method_19538()
                    .method_1019(ahead.method_1021(FAR_BOLT_AHEAD))
                    .method_1019(aside.method_1021(FAR_BOLT_ASIDE));
            bolt(player, far, FAR_BOLT_ID);
        }

        for (int at : RUMBLES)
            if (age == at)
                minecraft.method_1483().method_4873(class_1109.method_4757(class_3417.field_14865, 0.9f, 0.7f));

        // A bolt beyond the creature, seen from where we stand.
        if (age == STRIKE_AT) {
            class_243 feet = feet(player, 1.0f);
            // This is the level direction from the player to the creature, so the bolt lands
            // beyond the creature and to one side of it.
            class_243 beyond = new class_243(feet.field_1352 - player.method_23317(), 0.0,
                    feet.field_1350 - player.method_23321()).method_1029();
            class_243 aside = new class_243(-beyond.field_1350, 0.0, beyond.field_1352);
            class_243 strike = feet
                    .method_1019(beyond.method_1021(STRIKE_BOLT_BEYOND))
                    .method_1019(aside.method_1021(STRIKE_BOLT_ASIDE));
            bolt(player, strike, STRIKE_BOLT_ID);
            minecraft.method_1483().method_4873(new FadingSound(class_3417.field_14865, 14, STRIKE_FADES_FOR));
        }

        // Rain and thunder levels follow the darkening sky, cleared at the end.
        if (age >= NIGHT_FROM) {
            // The storm eases in from tick 250 and drops to zero from tick 557, so the level is
            // left without rain or thunder.
            float storm = age < Nightmare.IMPACT_AT ? IntroScene.ease(IntroScene.phase(age, NIGHT_FROM, NIGHT_FOR)) : 0.0f;
            player.field_17892.method_8519(storm);
            player.field_17892.method_8496(storm);
        }

        // Creature sounds, music and the turn only happen when a creature id was given.
        if (creature >= 0) {
            if (age == Nightmare.STEP_AT) play(minecraft, player, SoundRegistry.DREAM_STEP);

            if (age == DRAG_AT) play(minecraft, player, SoundRegistry.DREAM_DRAG);

            if (age == MUSIC_AT) {
                DreamMusic.dreadLevel(0.0f, 0.05f);
                DreamMusic.dread();
            }
            // Aim runs on the same tick at which pose starts the turn, so pitches are set before
            // they are read.
            if (age == Nightmare.TURN_FROM) aim(player);

            if (age == REVEAL_AT) {
                DreamMusic.dreadLevel(1.0f, 0.05f);
                minecraft.method_1483().method_4873(class_1109.method_4757(SoundRegistry.DREAM_STING, 1.0f, 1.0f));
            }

            if (age == 555) play(minecraft, player, SoundRegistry.DREAM_SWING);
        }

        if (age == Nightmare.IMPACT_AT) {
            DreamMusic.silence(0.05f);
            if (creature >= 0) minecraft.method_1483().method_4873(class_1109.method_4757(SoundRegistry.DREAM_IMPACT, 1.0f, 1.0f));
        }

        // Tick 557 is the last one: black() turns full from it, and the scene reports it has ended
        // from tick 558.
        return age > Nightmare.IMPACT_AT;
    }

    @Nullable
    private static float[] followKeeper(class_746 player, float partialTick) {
        class_1297 other = keeper >= 0 ? player.method_37908().method_8469(keeper) : null;
        // Without a loaded keeper the caller keeps the held look unchanged.
        if (other == null) return null;
        float[] at = IntroScene.towards(player.method_5836(partialTick),
                other.method_30950(partialTick).method_1031(0.0, KEEPER_CHEST, 0.0));
        // Eases from the starting look onto the keeper.
        float found = IntroScene.ease(IntroScene.phase(age + partialTick, 0, FIND_KEEPER_FOR));
        // The yaw difference is wrapped so the camera swings the short way: starting at 170 with
        // the keeper at -170, it turns 20 degrees, not 340.
        return new float[]{startYaw + class_3532.method_15393(at[0] - startYaw) * found,
                class_3532.method_16439(found, startPitch, at[1])};
    }

    /**
     * Works out the turn towards the creature: the yaw to its chest, the pitches
     * for its chest and above its eyes, and the flinch away from it.
     */
    private static void aim(class_746 player) {
        class_243 eye = player.method_33571();
        class_243 feet = feet(player, 1.0f);
        class_1297 other = player.method_37908().method_8469(creature);
        // If the creature is not loaded, an eye height of 4.1 blocks stands in.
        double eyes = other != null ? other.method_5751() : EYES;

        float[] chest = IntroScene.towards(eye, feet.method_1031(0.0, eyes * CHEST, 0.0));
        float[] face = IntroScene.towards(eye, feet.method_1031(0.0, eyes + FRAME_OVER_EYES, 0.0));
        // Wrapped to within half a turn either way, which also decides which side the roll leans
        // to.
        turn = class_3532.method_15393(chest[0] - heldYaw);
        pitches = new float[]{chest[1], face[1]};

        class_243 away = new class_243(eye.field_1352 - feet.field_1352, 0.0, eye.field_1350 - feet.field_1350);
        // The flinch moves level and away from the creature; when the player stands almost on the
        // creature's x and z there is no usable direction, so there is no flinch.
        flinch = away.method_1027() > 1.0e-4 ? away.method_1029().method_1021(FLINCH) : class_243.field_1353;
    }

    /** The creature's feet, or a point behind the held look when it is not loaded. */
    private static class_243 feet(class_746 player, float partialTick) {
        class_1297 other = creature >= 0 ? player.method_37908().method_8469(creature) : null;
        if (other != null) return other.method_30950(partialTick);
        // This point lies 4 blocks behind the held look, so the turn still swings round when the
        // creature is missing.
        return player.method_19538().method_1020(class_243.method_1030(0.0f, heldYaw).method_1021(BEHIND));
    }

    private static void play(class_310 minecraft, class_746 player, class_3414 sound) {
        class_243 at = feet(player, 1.0f);
        // The sound plays one block above the creature's feet.
        minecraft.method_1483().method_4873(new class_1109(sound, class_3419.field_15250, 1.0f, 1.0f,
                class_5819.method_43047(), at.field_1352, at.field_1351 + 1.0, at.field_1350));
    }

    static IntroScene.Pose pose(class_746 player, class_243 eyes) {
        float partialTick = IntroScene.partial();
        float t = age + partialTick;

        if (pitches == null) {
            // Before the turn is aimed, the camera follows the keeper or holds still.
            float[] following = t < Nightmare.TURN_FROM ? followKeeper(player, partialTick) : null;
            return following != null
                    ? new IntroScene.Pose(eyes, following[0], following[1], 0.0f)
                    : new IntroScene.Pose(eyes, heldYaw, heldPitch, 0.0f);
        }

        // The turn runs from tick 330 over 50 ticks and ends at 380, just when the look-up begins.
        float through = IntroScene.phase(t, Nightmare.TURN_FROM, Nightmare.TURN_FOR);
        // Smootherstep.
        float turned = through * through * through * (through * (through * 6f - 15f) + 10f);
        // Smootherstep leaves 0.5 at the midpoint and starts and stops with no speed, so the swing
        // has no jolt at either end.
        float yaw = heldYaw + turn * turned;
        float pitch = class_3532.method_16439(turned, heldPitch, pitches[0]);
        // The pitch first follows the turn down to the chest, then from tick 380 rises to above
        // the eyes.
        pitch = class_3532.method_16439(IntroScene.ease(IntroScene.phase(t, LOOK_UP_FROM, LOOK_UP_FOR)), pitch, pitches[1]);
        // From tick 535 the look lifts a further 10 degrees over 10 ticks, ahead of the swing
        // sound at 555.
        pitch -= SWING_LOOK_UP * IntroScene.ease(IntroScene.phase(t, Nightmare.SWING_AT, SWING_LOOK_FOR));
        // The roll is zero at both ends of the turn and peaks at 4 degrees halfway, leaning
        // against the direction of the turn.
        float roll = -Math.signum(turn) * TURN_ROLL * class_3532.method_15374(through * 3.1415927f);

        // From the reveal the eye steps 0.15 blocks back over 5 ticks.
        class_243 position = eyes.method_1019(flinch.method_1021(IntroScene.ease(IntroScene.phase(t, REVEAL_AT, FLINCH_FOR))));
        return new IntroScene.Pose(position, yaw, pitch, roll);
    }

    /**
     * Spawns a visual-only lightning bolt with a fixed id in the client level,
     * standing on the ground below {@code at}.
     */
    private static void bolt(class_746 player, class_243 at, int id) {
        class_638 level = player.field_17892;
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // Without a created bolt nothing is spawned.
        if (bolt == null) return;
        bolt.method_5838(id);
        // Cosmetic only: it sets nothing alight.
        bolt.method_29498(true);
        // Shortened life, so the flash is brief.
        ((LightningBoltAccessor) bolt).valorCore$setLife(1);
        // The bolt's height comes from the ground found at its x and z, searched from the player's
        // height.
        bolt.method_24203(at.field_1352, TutorialGuideEntity.footing(level, at.field_1352, at.field_1350, player.method_23318()), at.field_1350);
        level.method_53875(bolt);
    }

    /** Light to render an entity with: the creature glows. */
    static int light(class_1297 entity, int own) {
        // Checking creature first keeps the glow off every entity when there is no creature.
        return creature >= 0 && entity.method_5628() == creature ? GLOW : own;
    }

    /** How much higher than usual this entity's name line is drawn. */
    static float lineLift(class_1297 entity) {
        return creature >= 0 && entity.method_5628() == creature ? LINE_LIFT : 0.0f;
    }

    /** How dark the sky has turned, from 0 to 1. */
    static float night() {
        return IntroScene.ease(IntroScene.phase(age + IntroScene.partial(), NIGHT_FROM, NIGHT_FOR));
    }

    /** Fully black once the dream has ended. */
    static float black() {
        return age >= Nightmare.IMPACT_AT ? 1.0f : 0.0f;
    }
}
