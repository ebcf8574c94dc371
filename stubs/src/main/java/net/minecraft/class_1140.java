// Stand-in for Minecraft's class_1140 (SoundSystem): keeps the playing sounds, ticks the tickable ones, records every play.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1140 {
    private final class_315 options;
    private final List<class_1113> playing = new ArrayList<>();
    private final List<Played> played = new ArrayList<>();

    public class_1140(class_315 options) {
        this.options = options;
    }

    /** getAdjustedVolume: the sound's volume times its category's option, clamped to 0..1. */
    public float method_43222(float volume, class_3419 category) {
        float scale = options == null || category == null ? 1.0F : options.method_1630(category);
        return class_3532.method_15363(volume * scale, 0.0F, 1.0F);
    }

    /** play: recorded, and kept while it lasts (tickable or repeating sounds). */
    public void method_4854(class_1113 sound) {
        if (!sound.method_26273()) return;
        if (sound instanceof class_1117 tickable) tickable.method_16896();
        float volume = method_43222(sound.method_4781(), sound.method_4774());
        played.add(new Played(sound.method_4775(), sound.method_4774(), volume, sound.method_4782()));
        if (sound instanceof class_1117 || sound.method_4786()) playing.add(sound);
    }

    /** stop */
    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    /** stopAll */
    public void method_4882() {
        playing.clear();
    }

    /** isPlaying */
    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    /** tick: ticks tickable sounds and drops the finished ones. */
    public void method_4876(boolean paused) {
        if (paused) return;
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1117 tickable) {
                if (tickable.method_4793()) {
                    playing.remove(sound);
                } else {
                    tickable.method_16896();
                    if (tickable.method_4793()) playing.remove(sound);
                }
            }
        }
    }

    /** updateSoundVolume: nothing is mixed here. */
    public void method_4865(class_3419 category, float volume) {
    }

    /** Sounds still playing (stand-in helper). */
    public List<class_1113> standInPlaying() {
        return Collections.unmodifiableList(playing);
    }

    /** Every sound started, in order (stand-in helper). */
    public List<Played> standInPlayed() {
        return Collections.unmodifiableList(played);
    }

    /** Forgets the record of started sounds (stand-in helper). */
    public void standInClearPlayed() {
        played.clear();
    }

    /** One started sound: id, category, volume after the category option, and pitch. */
    public record Played(class_2960 id, class_3419 category, float volume, float pitch) {
        @Override
        public String toString() {
            return String.valueOf(id);
        }
    }
}
