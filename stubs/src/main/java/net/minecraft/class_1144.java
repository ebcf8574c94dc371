// Stand-in for Minecraft's class_1144 (SoundManager): plays and stops sounds through the sound system, which records them.
package net.minecraft;

public class class_1144 {
    private final class_1140 soundSystem;

    public class_1144(class_315 options) {
        this.soundSystem = new class_1140(options);
    }

    /** play */
    public void method_4873(class_1113 sound) {
        soundSystem.method_4854(sound);
    }

    /** stop */
    public void method_4870(class_1113 sound) {
        soundSystem.method_4870(sound);
    }

    /** stopAll */
    public void method_4881() {
        soundSystem.method_4882();
    }

    /** isPlaying */
    public boolean method_4877(class_1113 sound) {
        return soundSystem.method_4877(sound);
    }

    /** updateSoundVolume */
    public void method_4865(class_3419 category, float volume) {
        soundSystem.method_4865(category, volume);
    }

    /** tick */
    public void method_18670(boolean paused) {
        soundSystem.method_4876(paused);
    }

    /** The sound system behind this manager (stand-in helper). */
    public class_1140 standInSystem() {
        return soundSystem;
    }
}
