package net.jalvoto.valor_core.client.intro;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.jalvoto.rpgdialogue.client.WorldText;
import net.jalvoto.valor_core.client.keep.FiresideScene;
import net.jalvoto.valor_core.entity.TutorialGuideEntity;
import net.jalvoto.valor_core.intro.IntroBody;
import net.jalvoto.valor_core.intro.IntroSpot;
import net.jalvoto.valor_core.network.FadePayload;
import net.jalvoto.valor_core.network.IntroCuePayload;
import net.jalvoto.valor_core.network.IntroPayload;
import net.jalvoto.valor_core.network.NightmarePayload;
import net.jalvoto.valor_core.registry.EntityRegistry;
import net.jalvoto.valor_core.registry.SoundRegistry;

import org.jetbrains.annotations.Nullable;

public final class IntroScene {
    private enum State {
        IDLE, WAITING, PLAYING, FADING_IN, FADING_OUT, NIGHTMARE
    }

    private static final int DOOR_AT = 8;
    /**
     * The heartbeats all fall before the eyes start to open at EYES_OPEN (88).
     */
    private static final int[] HEARTBEATS = {36, 54, 74};
    private static final int BREATH_AT = 86;
    private static final int EYES_OPEN = 88;
    private static final int SIT_FROM = 200;
    private static final int SIT_FOR = 45;
    private static final int STAND_FROM = 260;
    private static final int STAND_FOR = 45;
    private static final int TURN_LAG = 12;
    private static final int MUSIC_AT = STAND_FROM + 5;
    /** When the guide is told to continue. */
    private static final int CUE_AT = STAND_FROM - 20;
    /**
     * Timeline: cue at 240, music at 265, turn at 272, end at 305.
     */
    private static final int END = STAND_FROM + STAND_FOR;

    /** Eyelid openness keyframes as {@code {tick, value}}. */
    private static final float[][] EYES = {
        {EYES_OPEN, 0F}, {EYES_OPEN + 12, 0.30F}, {EYES_OPEN + 22, 0.30F},
        {EYES_OPEN + 28, 0F}, {EYES_OPEN + 34, 0F}, {EYES_OPEN + 48, 0.65F},
        {EYES_OPEN + 60, 0.65F}, {EYES_OPEN + 64, 0.15F}, {EYES_OPEN + 80, 1F},
    };

    /** Blur keyframes, from heavy down to clear. */
    private static final float[][] FOCUS = {
        {EYES_OPEN, 16F}, {EYES_OPEN + 34, 12F}, {EYES_OPEN + 48, 8F},
        {EYES_OPEN + 64, 5F}, {EYES_OPEN + 80, 3F}, {EYES_OPEN + 98, 1F},
    };

    /**
     * Screen darkening: 0.6 as the eyes open, gone by tick 175.
     */
    private static final float[][] DIM = {
        {EYES_OPEN, 0.6F}, {EYES_OPEN + 48, 0.25F}, {EYES_OPEN + 87, 0F},
    };

    /** The world's sound rises back in as the eyes open. */
    private static final float[][] HEARING = {
        {EYES_OPEN, 0F}, {EYES_OPEN + 102, 1F},
    };
    private static final float HEARING_FLOOR = 0.0001F;

    private static final double LEAN = 0.16;

    private static final float LOOK_DOWN = 8F;
    private static final float LYING_ROLL = 4F;

    private static final float BREATH_PITCH = 0.7F;
    private static final float BREATH_TICKS = 70F;
    private static final float STAGGER_ROLL = 3.5F;
    private static final double STAGGER_STEP = 0.05;
    private static final double RISE_LEAN = 0.12;
    private static final float UPRIGHT_LOOK = -60F;

    /**
     * Added to the planned keeper position so the aim lands at eye height.
     */
    private static final double KEEPER_EYES = EntityRegistry.TUTORIAL_GUIDE.method_18386().comp_2187();
    private static final double KEEPER_RANGE = 16.0;

    private static final int SKIP_CLOSE = 4;
    private static final int SKIP_OPEN = 8;
    /** Ticks the screen stays fully up before it may clear. */
    private static final int BLACK_HOLD = 20;
    /** How long the screen takes to clear. */
    private static final int FADE_IN = 60;
    /** How long the fade to black takes. */
    private static final int BLACK_FALL = 30;
    private static final int ECHO_HOLDS = 30;
    private static final int ECHO_FADES = 40;
    private static final int ECHO_GONE = ECHO_HOLDS + ECHO_FADES;
    /**
     * A world that still isn't drawn by now gets the screen cleared anyway,
     * rather than trapping the player behind it.
     */
    private static final int FADE_TIMEOUT = 300;
    private static final int REVEAL_TICKS = 20;
    private static final float MUSIC_FADE = 1.0F;

    private static State state = State.IDLE;
    private static int age;
    /** > 0 = eyes closing after a skip; counts down. */
    private static int closing;
    /** > 0 = opening back to the world; counts down to when it ends. */
    private static int opening;
    /** The guide has been told to continue. */
    private static boolean cued;
    /** Jump was held as the scene ended; cleared once released. */
    private static boolean jumpHeld;
    /** Last hearing level pushed to the sound engine. */
    private static float lastHearing = 1F;

    /** Ticks left to bring the HUD back in. */
    private static int revealing;

    /**
     * Sounds started by play() or the wake echo; skip stops them all.
     */
    private static final List<class_1113> sounds = new ArrayList<>();

    /** The guide's direction, from IntroSpot. Null = ad-hoc fallback. */
    @Nullable
    private static IntroSpot.Plan plan;
    /** Planned body yaw. */
    private static float bodyYaw;
    /** Planned recline angle, in radians. */
    private static double recline;
    /** Pitch the look blends from. */
    private static float startLook;
    /**
     * The {yaw, pitch} to end on. Null keeps vanilla's look.
     */
    private static @Nullable float[] aim;
    /** Ticks the screen has been clearing; 0 = not yet. */
    private static int clearing;
    private static boolean waking;
    /** Ticks since the wake's door sound. */
    private static int sinceDoor;

    private IntroScene() {}

    public static void init() {
        // Each handler hands its work to the client thread, where tick and rendering also read
        // this state.
        ClientPlayNetworking.registerGlobalReceiver(IntroPayload.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> request(payload.plan().orElse(null))));
        ClientPlayNetworking.registerGlobalReceiver(FadePayload.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> fade(payload.in(), payload.waking())));
        ClientPlayNetworking.registerGlobalReceiver(NightmarePayload.TYPE,
                (payload, ctx) -> ctx.client().execute(() -> nightmare(payload.keeper(), payload.creature())));

        ClientTickEvents.END_CLIENT_TICK.register(IntroScene::tick);

        WorldText.CROWDING.register(NightmareScene::lineLift);

        // Leaving a world drops any running scene, so none carries into the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> { reset(); updateHearing(client); });
    }

    /** Arms the scene; it begins once no screen is open. */
    public static void request(@Nullable IntroSpot.Plan chosen) {
        // Any running scene is wiped first, so a request always starts from WAITING.
        reset();
        plan = chosen;
        state = State.WAITING;
        DreamMusic.sleep(MUSIC_FADE);
    }

    public static void fade(boolean in, boolean withWake) {
        reset();
        state = in ? State.FADING_IN : State.FADING_OUT;
        // Wake sounds only go with a fade-in.
        waking = in && withWake;
        if (waking) {
            var client = class_310.method_1551();
            play(client, SoundRegistry.INTRO_DOOR);
            // Its hold and fade add up to ECHO_GONE, the wait tickFade uses before the screen may
            // clear.
            var echo = new FadingSound(SoundRegistry.INTRO_ECHO, ECHO_HOLDS, ECHO_FADES);
            sounds.add(echo);
            client.method_1483().method_4873(echo);
        }
        if (!in) {
            class_310.method_1551().field_1773.method_35768(false);
            DreamMusic.sleep(1.5F);
        }
    }

    public static void nightmare(int keeper, int creature) {
        reset();
        var player = class_310.method_1551().field_1724;
        if (player == null) {
            return;
        }
        state = State.NIGHTMARE;
        NightmareScene.begin(keeper, creature, player);
        class_310.method_1551().field_1773.method_35768(false);
    }

    private static void tick(class_310 client) {
        // Clear the held-jump flag once jump is released.
        if (jumpHeld && !client.field_1690.field_1903.method_1434()) {
            jumpHeld = false;
        }
        // The HUD only fades back in while the game runs.
        if (revealing > 0 && !client.method_1493()) {
            revealing--;
        }
        HandEquip.tick(client);
        if (state == State.IDLE) {
            return;
        }
        // This runs before the player check, so the volume follows the state even with no world
        // loaded.
        updateHearing(client);
        var player = client.field_1724;
        // Nothing to drive without a player in a world.
        if (player == null || client.field_1687 == null) {
            return;
        }
        if (state == State.NIGHTMARE) {
            if (!client.method_1493() && NightmareScene.tick(client, player)) {
                // The nightmare is over: fall straight into a held black.
                state = State.FADING_OUT;
                // black() is already 1 at this age, so the screen is solid at once, with no
                // 30-tick fall.
                age = BLACK_FALL;
                DreamMusic.sleep(0.05F);
            }
            return;
        }
        if (state == State.FADING_IN || state == State.FADING_OUT) {
            tickFade(client, player);
            return;
        }
        if (state == State.WAITING) {
            if (client.field_1755 != null) {
                return;
            }
            // No return here, so the scene's first tick runs now and age is already 1 by its end.
            begin(player);
        }
        // The pause menu suspends the scene as much as it suspends the world.
        if (client.method_1493()) {
            return;
        }
        // A dead player ends the scene.
        if (!player.method_5805()) {
            end(client);
            return;
        }
        listen(client, player);

        if (closing > 0) {
            // Age stays frozen while closing and opening. Setting it to END makes every keyframe
            // read its last value.
            if (--closing == 0) {
                // Jump to the end and open the eyes from there.
                age = END;
                opening = SKIP_OPEN;
            }
            return;
        }
        if (opening > 0) {
            if (--opening == 0) {
                end(client);
            }
            return;
        }

        age++;

        if (age == DOOR_AT) {
            play(client, SoundRegistry.INTRO_DOOR);
            play(client, SoundRegistry.INTRO_ECHO);
        }
        for (var beat : HEARTBEATS) {
            if (age == beat) {
                play(client, SoundRegistry.INTRO_HEARTBEAT);
            }
        }
        if (age == BREATH_AT) {
            play(client, SoundRegistry.INTRO_BREATH);
        }
        // cue() sends only once per scene, so calling it on every tick from here repeats nothing.
        if (age >= CUE_AT) {
            cue();
        }
        if (age >= MUSIC_AT) {
            DreamMusic.wake();
        }
        // Fires on one tick only (272). After a skip before then, aim stays null and both the pose
        // and end keep vanilla's look.
        if (age == STAND_FROM + TURN_LAG && aim == null) {
            // Partway through standing the eyes turn to land on the guide.
            aim = plan != null
                    ? towards(player.method_33571(), plan.keeper().method_1031(0.0, KEEPER_EYES, 0.0))
                    : facingKeeper(player);
        }
        if (age >= END) {
            end(client);
        }
    }

    /** While a screen is up, only the screen moves. */
    private static void tickFade(class_310 client, class_746 player) {
        if (client.method_1493()) {
            return;
        }
        if (state == State.FADING_OUT) {
            // After a nightmare this counts on from BLACK_FALL. Either way the black holds about
            // FADE_TIMEOUT (300) ticks after it is full before the scene ends anyway.
            if (++age >= FADE_TIMEOUT + BLACK_FALL) {
                end(client);
            }
            return;
        }
        if (waking) {
            // Counted before the menu check, so the echo's wait keeps pace with the sound even
            // while a menu holds the screen.
            sinceDoor++;
        }
        // Hold the screen while a menu is open.
        if (client.field_1755 != null) {
            return;
        }
        if (clearing == 0) {
            age++;
            // With a wake, clearing waits for the door echo to die out (ECHO_GONE, 70 ticks).
            // Otherwise it waits BLACK_HOLD (20) ticks.
            boolean heard = waking ? sinceDoor >= ECHO_GONE : age >= BLACK_HOLD;
            boolean seen = client.field_1769.method_40050(player.method_24515());
            // It also waits for the player's chunk to be drawn, but only until age reaches
            // FADE_TIMEOUT + BLACK_HOLD (320).
            if (!heard || (!seen && age < FADE_TIMEOUT + BLACK_HOLD)) {
                return;
            }
            // Runs once, because from the next tick clearing is above 0 and this branch is
            // skipped.
            DreamMusic.wake();
        }
        // Cue and end come when the screen is fully clear, FADE_IN (60) ticks later.
        if (++clearing >= FADE_IN) {
            cue();
            end(client);
        }
    }

    private static void begin(class_746 player) {
        state = State.PLAYING;
        age = 0;
        class_310.method_1551().field_1773.method_35768(false);
        if (plan != null) {
            bodyYaw = plan.bodyYaw();
            recline = plan.recline();
            startLook = 0F;
        } else {
            lieDown(player.method_37908(), player.method_19538(), player.method_36454());
        }
    }

    /** No spot picked: find a body pose that fits where the player is. */
    private static void lieDown(class_1937 level, class_243 pos, float yaw) {
        // The recline and turn lists are tried in their order, and the first pose that fits wins.
        for (double r : IntroBody.RECLINES) {
            for (float off : IntroBody.TURNS) {
                if (IntroBody.fits(level, pos, yaw + off, r)) {
                    bodyYaw = yaw + off;
                    recline = r;
                    startLook = 0F;
                    return;
                }
            }
        }
        // Nothing fits, so fall back to upright: recline PI/2 gives a body pitch term of 0, and
        // startLook tilts the view 60 degrees up.
        bodyYaw = yaw + IntroBody.TURNS[0];
        recline = Math.PI / 2;
        startLook = UPRIGHT_LOOK;
    }

    /** No plan: turn to the nearest Keeper, as the body goes upright. */
    private static @Nullable float[] facingKeeper(class_746 player) {
        var eyes = player.method_33571();
        TutorialGuideEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (var keeper : player.method_37908().method_18467(TutorialGuideEntity.class,
                player.method_5829().method_1014(KEEPER_RANGE))) {
            double dist = keeper.method_5707(eyes);
            if (dist < best) {
                best = dist;
                nearest = keeper;
            }
        }
        // Null when no guide is within KEEPER_RANGE (16 blocks) of the player's box, and then no
        // aim is set.
        return nearest == null ? null : towards(eyes, nearest.method_33571());
    }

    /** Yaw and pitch from {@code from} to {@code to} in vanilla's convention. */
    static float[] towards(class_243 from, class_243 to) {
        var d = to.method_1020(from);
        // atan2(dz, dx) minus 90 puts yaw 0 on +z, and looking up gives a negative pitch. For
        // example, d = (0, 1, 1) gives yaw 0 and pitch -45.
        float yaw = (float) Math.toDegrees(class_3532.method_15349(d.field_1350, d.field_1352)) - 90F;
        float pitch = (float) -Math.toDegrees(class_3532.method_15349(d.field_1351, d.method_37267()));
        return new float[]{yaw, pitch};
    }

    /** Getting hurt skips the rest of the scene. */
    private static void listen(class_310 client, class_746 player) {
        if (closing > 0 || opening > 0) {
            return;
        }
        if (player.field_6235 > 0) {
            skip(client);
        }
    }

    private static void skip(class_310 client) {
        closing = SKIP_CLOSE;
        // Stops the scene's own sounds at once, so the door, heartbeats and breath don't play on
        // through the skip.
        sounds.forEach(client.method_1483()::method_4870);
        sounds.clear();
        cue();
    }

    /** Tells the server, once, that the guide may continue. */
    private static void cue() {
        if (cued) {
            return;
        }
        cued = true;
        // A server without this channel never gets the cue, yet it still counts as sent.
        if (ClientPlayNetworking.canSend(IntroCuePayload.TYPE)) {
            ClientPlayNetworking.send(IntroCuePayload.INSTANCE);
        }
    }

    private static void end(class_310 client) {
        // Read before reset below clears them, since the final look and whether the HUD fades back
        // in both come from the scene's state.
        float[] lookAt = aim;
        boolean raise = hidesHud();
        reset();
        DreamMusic.wake();
        if (raise) {
            revealing = REVEAL_TICKS;
            HandEquip.raise(client);
        }
        // Runs after reset, so hearing() is back to 1 and the master volume returns to normal.
        updateHearing(client);
        class_304.method_1437();
        class_304.method_1424();
        jumpHeld = client.field_1690.field_1903.method_1434();
        var player = client.field_1724;
        if (player != null && lookAt != null) {
            face(player, lookAt[0], lookAt[1]);
        }
    }

    private static void face(class_746 player, float yaw, float pitch) {
        // Lands within 180 degrees of the current yaw, so the yaw stays continuous instead of
        // jumping into the aim's range.
        float goal = player.method_36454() + class_3532.method_15393(yaw - player.method_36454());
        player.method_36456(goal);
        player.method_36457(pitch);
        // Every yaw and pitch field gets the same value, so none keeps an older angle.
        player.field_5982 = goal;
        player.field_6004 = pitch;
        player.field_3932 = goal;
        player.field_3931 = goal;
        player.field_3916 = pitch;
        player.field_3914 = pitch;
    }

    /** Every exit; the next intro starts clean. */
    private static void reset() {
        // The hand stays hidden while the fireside scene runs.
        var gameRenderer = class_310.method_1551().field_1773;
        // Scenes hide the hand as they start. Here it comes back, except while the fireside scene
        // runs.
        gameRenderer.method_35768(!FiresideScene.running());
        HandEquip.stop();
        state = State.IDLE;
        age = 0;
        closing = 0;
        opening = 0;
        cued = false;
        aim = null;
        clearing = 0;
        waking = false;
        sinceDoor = 0;
        sounds.clear();
        NightmareScene.reset();
    }

    private static void play(class_310 client, class_3414 sound) {
        // Non-positional, so it sounds the same whichever way the player turns.
        var instance = class_1109.method_4757(sound, 1F, 1F);
        sounds.add(instance);
        client.method_1483().method_4873(instance);
    }

    /** Re-applies the master volume whenever the scene's hearing changes. */
    private static void updateHearing(class_310 client) {
        float hearing = hearing();
        // The volume is pushed again only on a change, so a steady level leaves the sound engine
        // alone.
        if (hearing != lastHearing) {
            lastHearing = hearing;
            client.method_1483().method_4865(class_3419.field_15256,
                    client.field_1690.method_1630(class_3419.field_15256));
        }
    }

    /**
     * Only the local player, and only while playing or in the nightmare.
     */
    public static boolean steering(class_1297 entity) {
        return (state == State.PLAYING || state == State.NIGHTMARE)
                && entity == class_310.method_1551().field_1724;
    }

    public static @Nullable Pose pose(class_243 feet, class_243 eye, float vanillaYaw, float vanillaPitch) {
        if (state == State.NIGHTMARE) {
            var player = class_310.method_1551().field_1724;
            return player == null ? null : NightmareScene.pose(player, eye);
        }
        if (state != State.PLAYING) {
            return null;
        }
        float t = time();
        float sit = ease(phase(t, SIT_FROM, SIT_FOR));
        float rise = ease(phase(t, STAND_FROM, STAND_FOR));
        // Sitting tilts the body from its recline to just short of upright: PI/2 - 0.16 rad, about
        // 81 degrees.
        double theta = class_3532.method_16436(sit, recline, Math.PI / 2 - LEAN);

        // Breathing sway, fading out as the player stands.
        float heaving = BREATH_PITCH * class_3532.method_15374(t / BREATH_TICKS * 6.2831855F) * (1F - rise);

        var asName = IntroBody.eyes(feet, bodyYaw, theta);
        // Once seated this is about 9.2 degrees from the lean plus LOOK_DOWN's 8. startLook only
        // counts before sitting.
        float namePitch = (float) Math.toDegrees(Math.PI / 2 - theta)
                + LOOK_DOWN * sit + startLook * (1F - sit);
        float nameRoll = LYING_ROLL * (1F - sit);

        if (rise <= 0F) {
            return new Pose(asName, bodyYaw, namePitch + heaving, nameRoll);
        }

        // The look turns toward the aim a little after the stand begins.
        float look = ease(phase(t, STAND_FROM + TURN_LAG, STAND_FOR - TURN_LAG));
        float wakeYaw = aim != null ? aim[0] : vanillaYaw;
        float wakePitch = aim != null ? aim[1] : vanillaPitch;
        // This is zero at rise 0, 0.5 and 1 and shrinks with (1 - rise), giving one sway each way
        // with the second smaller. The forward lean below, sin(rise * pi), peaks at RISE_LEAN
        // (0.12 blocks) mid-rise and is gone once upright.
        float stagger = class_3532.method_15374(rise * 6.2831855F) * (1F - rise);

        // Rise from the lying eyes to the standing ones, leaning and staggering on the way.
        var position = asName.method_35590(eye, rise)
                .method_1019(IntroBody.along(bodyYaw).method_1021(RISE_LEAN * class_3532.method_15374(rise * 3.1415927F)))
                .method_1019(IntroBody.right(bodyYaw).method_1021(STAGGER_STEP * stagger));
        // The look eases in from STAND_FROM + TURN_LAG (272) over STAND_FOR - TURN_LAG ticks, so
        // the turn and the rise both finish at END (305). wrapDegrees takes the short way round:
        // body yaw 170 and aim -170 turn by 20 degrees, not 340.
        float yaw = bodyYaw + class_3532.method_15393(wakeYaw - bodyYaw) * look;

        // At rise 1 and look 1 the pitch terms leave exactly wakePitch, so the pose ends on the
        // aim's pitch, or on vanilla's when there is no aim.
        return new Pose(position, yaw,
                class_3532.method_16439(rise, namePitch, vanillaPitch) + (wakePitch - vanillaPitch) * look + heaving,
                nameRoll * (1F - rise) + STAGGER_ROLL * stagger);
    }

    /** Whether any scene is active. */
    public static boolean running() {
        return state != State.IDLE;
    }

    /** Whether the HUD is hidden for the current scene. */
    public static boolean hidesHud() {
        return switch (state) {
            case IDLE, FADING_IN -> false;
            case WAITING, PLAYING, FADING_OUT, NIGHTMARE -> true;
        };
    }

    /** True while a scene other than the fade-in is active. */
    public static boolean holding() {
        return state != State.IDLE && state != State.FADING_IN;
    }

    /** HUD opacity while it fades back in. */
    public static float hudAlpha() {
        // With revealing 10 and no partial tick, alpha is ease(0.5) = 0.5. It starts from 0 at 20.
        return revealing > 0
                ? ease(1F - class_3532.method_15363((revealing - partial()) / REVEAL_TICKS, 0F, 1F))
                : 1F;
    }

    /** Whether jump has stayed held since the scene ended. */
    public static boolean jumpHeld() {
        return jumpHeld;
    }

    /** How far the eyes are open: 0 shut, 1 open. */
    public static float eyes() {
        if (state != State.PLAYING) {
            // Shut while waiting for the scene to start, and open in every other non-playing
            // state.
            return state == State.WAITING ? 0F : 1F;
        }
        if (closing > 0) {
            // Shrinks whatever openness the eyes had when hit linearly to 0 over SKIP_CLOSE (4)
            // ticks.
            return keyed(EYES, age) * Math.max(closing - partial(), 0F) / SKIP_CLOSE;
        }
        if (opening > 0) {
            // Rises from 0 at opening 8 to 1 as opening reaches 0.
            return 1F - Math.max(opening - partial(), 0F) / SKIP_OPEN;
        }
        return keyed(EYES, time());
    }

    /** Blur amount; 1 outside the scene. */
    public static float focus() {
        return state == State.PLAYING ? keyed(FOCUS, time()) : 1F;
    }

    public static float dim() {
        return state == State.PLAYING ? keyed(DIM, time()) : 0F;
    }

    /** Room gain, kept just above zero while silenced. */
    public static float hearing() {
        return switch (state) {
            case IDLE -> 1F;
            case WAITING -> HEARING_FLOOR;
            // The floor holds the gain above zero before the eyes open, since HEARING is 0 until
            // tick 88.
            case PLAYING -> Math.max(keyed(HEARING, age), HEARING_FLOOR);
            case FADING_IN, FADING_OUT, NIGHTMARE -> Math.max(1F - black(), HEARING_FLOOR);
        };
    }

    /** 1.0 = screen solid. */
    public static float black() {
        return switch (state) {
            case FADING_IN -> clearing == 0 ? 1F
                    : 1F - ease(class_3532.method_15363((clearing + partial()) / (float) FADE_IN, 0F, 1F));
            case FADING_OUT -> ease(class_3532.method_15363((age + partial()) / (float) BLACK_FALL, 0F, 1F));
            case NIGHTMARE -> NightmareScene.black();
            default -> 0F;
        };
    }

    /** The nightmare's darkening; 0 outside it. */
    public static float night() {
        return state == State.NIGHTMARE ? NightmareScene.night() : 0F;
    }

    /** Light level for an entity; the nightmare may override it. */
    public static int light(class_1297 entity, int own) {
        return state == State.NIGHTMARE ? NightmareScene.light(entity, own) : own;
    }

    /** Scene time in ticks; not interpolated while the eyes close. */
    private static float time() {
        return closing > 0 ? age : age + partial();
    }

    /** Partial tick, for smooth motion between ticks. */
    static float partial() {
        return class_310.method_1551().method_60646().method_60637(false);
    }

    static float phase(float t, int from, int length) {
        // Clamped fraction of the way through [from, from + length]. length must not be 0.
        return class_3532.method_15363((t - from) / length, 0F, 1F);
    }

    static float ease(float t) {
        // Smoothstep for t in 0..1: 0.25 gives 0.156 and 0.5 gives 0.5, with zero slope at both
        // ends.
        return t * t * (3F - 2F * t);
    }

    /** Eased keyframe lookup on {@code {tick, value}} pairs. */
    private static float keyed(float[][] keys, float t) {
        // Keys must be in rising tick order. Before the first key or after the last one, the end
        // value holds. A repeated tick is never interpolated, so it cannot divide by zero. For
        // example, EYES at tick 94 is halfway from 0 to 0.30 and eases to 0.15.
        if (t <= keys[0][0]) {
            return keys[0][1];
        }
        for (int i = 1; i < keys.length; i++) {
            if (t < keys[i][0]) {
                var a = keys[i - 1];
                var b = keys[i];
                return class_3532.method_16439(ease((t - a[0]) / (b[0] - a[0])), a[1], b[1]);
            }
        }
        return keys[keys.length - 1][1];
    }

    public record Pose(class_243 position, float yaw, float pitch, float roll) {}
}
