package net.jalvoto.valor_core.client.intro;

import java.util.Arrays;
import java.util.UUID;

import javax.sound.sampled.AudioFormat;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_1259;
import net.minecraft.class_2561;
import net.minecraft.class_2629;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.jalvoto.valor_core.intro.Dream;

import org.jetbrains.annotations.Nullable;

/**
 * Music levels for the Dream. The state here is read by {@link Filter}, which works
 * directly on the sample stream: muffling it inside the Dream, fading it out, and
 * boosting it during the dread.
 */
public final class DreamMusic {

    // Low-pass cutoff in hertz, and the level of the muffled signal.
    private static final float CUTOFF = 650.0F;
    private static final float MUFFLED_GAIN = 0.85F;

    // Gain during the dread, and the level above which peaks are softened.
    private static final float DREAD_GAIN = 1.8F;
    private static final float KNEE = 0.75F;

    // Time for the muffling to ease in or out.
    private static final float EASE_SECONDS = 2.0F;

    // Longest stretch skipped into a stream that starts after the dread began.
    private static final float MOST_LATE = 2.4F;

    // Shortest fade allowed.
    private static final float START_SECONDS = 0.05F;

    // How long after waking quiet buffers are trimmed from the start of new streams.
    private static final float WAKING_SECONDS = 3.0F;

    // Share of full scale below which a buffer counts as quiet.
    private static final float SILENCE = 0.01F;
    private static final float MOST_TRIMMED = 3.0F;

    private static volatile boolean muffled;
    private static volatile Mode mode = Mode.USUAL;
    private static volatile float fadeSeconds = 1.0F;
    /**
     * Any increase makes every Filter work out its fade step again on its next buffer.
     */
    private static volatile int changes;
    private static volatile float dreadGain = DREAD_GAIN;
    /**
     * A Filter keeps the count it saw first. Only a stream first heard during the current dread
     * gets the boost, and streams heard before it fade to zero.
     */
    private static volatile int dreads;
    private static volatile long dreadAt;
    private static volatile int wakes;
    private static volatile long wokeAt;
    private static @Nullable UUID bar;
    private static long quietAt;
    // Set while the music has been put to sleep; cleared by wake(), dread() and reset().
    private static boolean sleeping;

    // Set on waking, cleared when read by songDue().
    private static boolean songDue;

    private enum Mode { USUAL, HUSHED, DREAD, SILENT }

    private DreamMusic() {}

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            class_2960 level = minecraft.field_1687 == null ? null
                    : minecraft.field_1687.method_27983().method_29177();
            // A missing level gives null here, which counts as outside the Dream.
            muffled = Dream.ID.equals(level);

            // Outside the Dream, put the music back unless it is asleep.
            if (!muffled && mode != Mode.USUAL && !sleeping) reset(minecraft);
        });
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, minecraft) -> reset(minecraft));
    }

    public static boolean silenced() {
        return mode != Mode.USUAL;
    }

    public static boolean sleeping() {
        return sleeping;
    }

    /** True once asleep and the silence fade has run its time. */
    public static boolean faded() {
        // Comparing the difference rather than the two times keeps this right if nanoTime wraps
        // around.
        return sleeping && mode == Mode.SILENT
                && System.nanoTime() - quietAt > 0L;
    }

    /**
     * Returns whether music is due again after waking, and clears the flag.
     */
    public static boolean songDue() {
        boolean due = songDue;
        songDue = false;
        return due;
    }

    /**
     * Fades the music out over the given time.
     */
    public static void hush(float seconds) {
        fadeSeconds = seconds;
        mode = Mode.HUSHED;
        changes++;
    }

    /**
     * Starts the dread: the music playing now is boosted, and an empty boss bar is shown.
     */
    public static void dread() {
        class_310 minecraft = class_310.method_1551();
        // Any earlier bar is removed first, so at most one bar is tracked.
        hideBar(minecraft);

        sleeping = false;

        dreads++;
        dreadAt = System.nanoTime();
        fadeSeconds = START_SECONDS;
        mode = Mode.DREAD;
        changes++;

        bar = UUID.randomUUID();
        class_1259 event = new class_1259(bar, class_2561.method_43473(),
                class_1259.class_1260.field_5786, class_1259.class_1261.field_5795) {};
        minecraft.field_1705.method_1740().method_1795(class_2629.method_34089(event));
    }

    /**
     * Sets the dread gain as a share of the full boost, faded over the given time.
     */
    public static void dreadLevel(float share, float seconds) {
        // For example, a share of 0.5 gives a gain of 0.9.
        dreadGain = DREAD_GAIN * share;
        fadeSeconds = seconds;
        changes++;
    }

    /**
     * Fades the music out and records when it will be quiet.
     */
    public static void silence(float seconds) {
        fadeSeconds = seconds;
        quietAt = System.nanoTime() + (long) (seconds * 1_000_000_000.0);
        mode = Mode.SILENT;
        changes++;
    }

    /**
     * Hides the bar and puts the music to sleep, silencing it unless it already is.
     */
    public static void sleep(float seconds) {
        hideBar(class_310.method_1551());
        // A silence already running keeps its own quietAt and fade time.
        if (mode != Mode.SILENT) silence(seconds);
        sleeping = true;
    }

    /**
     * Brings the music back after sleep.
     */
    public static void wake() {
        // Waking while not asleep does nothing, so songDue and wokeAt change only after sleep().
        if (!sleeping) return;
        sleeping = false;
        songDue = true;
        wokeAt = System.nanoTime();
        wakes++;

        mode = Mode.USUAL;
        changes++;
    }

    private static void reset(class_310 minecraft) {
        mode = Mode.USUAL;
        dreadGain = DREAD_GAIN;
        changes++;
        sleeping = false;
        songDue = false;
        hideBar(minecraft);
    }

    private static void hideBar(class_310 minecraft) {
        if (bar == null) return;
        minecraft.field_1705.method_1740().method_1795(class_2629.method_34090(bar));
        bar = null;
    }

    /**
     * Filter for one audio stream, keeping its state across buffers.
     */
    public static final class Filter {

        private float[] stages = new float[0];
        private float amount;
        /**
         * NaN means no gain has been set yet. The first buffer starts at its target gain instead
         * of fading in from zero.
         */
        private float gain = Float.NaN;
        private float fade;
        /**
         * changes starts at 0 and only counts up, so the first buffer always works out a fade
         * step.
         */
        private int seen = -1;

        // The dread count when this stream was first heard.
        private int dread = -1;
        // Samples still to skip, and samples of quiet still to trim.
        private long skip;
        private long trim;

        // Set once the stream has faded to silence; it stays silent after that.
        private boolean done;

        /**
         * Returns false when the buffer is to be skipped.
         */
        public boolean apply(short[] samples, int offset, int length, AudioFormat format) {
            // A channel count below 1 is treated as mono, and a rate that is not positive is
            // treated as 44100 Hz.
            int channels = Math.max(format.getChannels(), 1);
            float rate = format.getSampleRate() > 0 ? format.getSampleRate() : 44100.0F;

            // The count is read before the mode, so a change seen here is matched by its mode.
            int changed = changes;
            Mode now = mode;
            float targetGain;

            if (dread < 0) {
                dread = dreads;
                if (now == Mode.DREAD) {
                    // Started after the dread began: skip ahead by the time already past.
                    float late = class_3532.method_15363(
                            (System.nanoTime() - dreadAt) / 1_000_000_000.0F, 0.0F, MOST_LATE);
                    // The time is rounded down to whole frames and then scaled to samples. For
                    // example, 1.5 s at 48000 Hz in stereo is 144000 samples. skip may end below
                    // zero by part of a buffer.
                    skip = (long) (late * rate) * channels;
                    // Starting at zero makes the stream fade up after the skipped part.
                    gain = 0.0F;
                }
                // Started just after waking: trim the quiet lead-in.
                if (wakes > 0 && System.nanoTime() - wokeAt < (long) (WAKING_SECONDS * 1e9)) {
                    trim = (long) (WAKING_SECONDS * rate) * channels;
                }
            }

            if (skip > 0) {
                skip -= length;
                return false;
            }

            // Quiet buffers are trimmed until the first one that isn't.
            if (trim > 0) {
                if (quiet(samples, offset, length)) {
                    trim -= length;
                    return false;
                }
                trim = 0L;
            }

            boolean scare = now == Mode.DREAD && dread == dreads;
            float targetAmount = muffled && !scare ? 1.0F : 0.0F;

            targetGain = switch (now) {
                case USUAL -> 1.0F;
                case HUSHED, SILENT -> 0.0F;
                case DREAD -> scare ? dreadGain : 0.0F;
            };

            if (Float.isNaN(gain)) gain = targetGain;
            // This latches: once SILENT has brought the gain to exactly zero, the stream stays
            // muted even after the mode changes.
            done |= now == Mode.SILENT && gain == 0.0F;
            if (done) {
                Arrays.fill(samples, offset, offset + length, (short) 0);
                return true;
            }

            // Buffers that need no change pass through untouched. The filter stages keep their
            // last values while this happens.
            if (amount == 0 && targetAmount == 0 && gain == 1 && targetGain == 1) {
                return true;
            }

            // A new array, starting at zero, is made only when the channel count changes.
            if (stages.length != channels * 2) stages = new float[channels * 2];
            // At 44100 Hz this is 1 - exp(-0.0926), which is about 0.088.
            float pull = 1 - (float) Math.exp(-2.0F * (float) Math.PI * CUTOFF / rate);
            // amount moves at most this much per frame, so going from dry to fully muffled takes 2
            // s.
            float ease = 1 / (EASE_SECONDS * rate);

            if (seen != changed) {
                seen = changed;
                // The step is per frame and sized so the gain reaches its target in fadeSeconds.
                // For example, fading from 1 to 0 over 1 s at 44100 Hz is about 2.3e-5 per frame.
                // It stays fixed until changes moves again.
                fade = Math.abs(targetGain - gain) / (Math.max(fadeSeconds, START_SECONDS) * rate);
            }

            // A partial frame at the end of the buffer is left as it is.
            for (int i = offset; i + channels <= offset + length; i += channels) {
                amount += class_3532.method_15363(targetAmount - amount, -ease, ease);
                gain += class_3532.method_15363(targetGain - gain, -fade, fade);
                for (int c = 0; c < channels; c++) {
                    float dry = samples[i + c];
                    // Two one-pole low-pass stages per channel.
                    stages[c * 2] += pull * (dry - stages[c * 2]);
                    stages[c * 2 + 1] += pull * (stages[c * 2] - stages[c * 2 + 1]);
                    // An amount of 0 passes the dry sample, and 1 gives the filtered signal at
                    // 0.85.
                    float wet = (dry + (stages[c * 2 + 1] * MUFFLED_GAIN - dry) * amount) * gain;
                    // The value is scaled to plus or minus 1 for rounded(), scaled back, and
                    // clamped to the range of a short.
                    samples[i + c] = (short) class_3532.method_15340(
                            Math.round(rounded(wet / 32768) * 32768), -32768, 32767);
                }
            }
            return true;
        }

        /**
         * True if every sample is below the silence level.
         */
        private static boolean quiet(short[] samples, int offset, int length) {
            // This comes to 328.
            int limit = Math.round(32767.0F * SILENCE);
            for (int i = offset; i < offset + length; i++) {
                // The short is promoted to int first, so -32768 becomes 32768 instead of
                // overflowing.
                if (Math.abs(samples[i]) >= limit) return false;
            }
            return true;
        }

        /**
         * Softens peaks above the knee with a tanh curve instead of clipping them hard.
         */
        private static float rounded(float sample) {
            float size = Math.abs(sample);
            if (size <= KNEE) return sample;
            float over = (size - KNEE) / (1 - KNEE);
            // The curve meets the linear part at the knee and stays below 1. A full-scale sample
            // maps to 0.75 + 0.25 * tanh(1), which is about 0.94.
            return Math.copySign(KNEE + (1 - KNEE) * (float) Math.tanh(over), sample);
        }
    }
}
