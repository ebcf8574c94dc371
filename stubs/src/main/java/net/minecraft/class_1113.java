// Stand-in for Minecraft's class_1113 (SoundInstance): what a playing sound reports about itself.
package net.minecraft;

public interface class_1113 {
    /** getId */
    class_2960 method_4775();

    /** getCategory */
    class_3419 method_4774();

    /** isRepeatable */
    boolean method_4786();

    /** isRelative */
    boolean method_4787();

    /** getRepeatDelay */
    int method_4780();

    /** getVolume */
    float method_4781();

    /** getPitch */
    float method_4782();

    /** getX */
    double method_4784();

    /** getY */
    double method_4779();

    /** getZ */
    double method_4778();

    /** getAttenuationType */
    class_1113.class_1114 method_4777();

    /** shouldAlwaysPlay */
    default boolean method_4785() {
        return false;
    }

    /** canPlay */
    default boolean method_26273() {
        return true;
    }

    /** createRandom */
    static class_5819 method_43221() {
        return class_5819.method_43047();
    }

    /** SoundInstance$AttenuationType */
    enum class_1114 {
        /** NONE */
        field_5478,
        /** LINEAR */
        field_5476;
    }
}
