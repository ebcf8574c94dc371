// Stand-in for Minecraft's class_5819 (Random): a seeded random source.
package net.minecraft;

public interface class_5819 {
    /** create: seeded from the clock */
    static class_5819 method_43047() { return new class_5820(System.nanoTime() ^ 0x5DEECE66DL * System.identityHashCode(new Object())); }

    /** create(seed) */
    static class_5819 method_43049(long seed) { return new class_5820(seed); }

    /** nextInt(bound) */
    int method_43048(int bound);

    /** nextInt */
    int method_43054();

    /** nextBetween: min..max inclusive */
    default int method_39332(int min, int max) { return method_43048(max - min + 1) + min; }

    /** setSeed */
    void method_43052(long seed);

    /** nextLong */
    long method_43055();

    /** nextBoolean */
    boolean method_43056();

    /** nextFloat */
    float method_43057();

    /** nextDouble */
    double method_43058();

    /** nextGaussian */
    double method_43059();
}
