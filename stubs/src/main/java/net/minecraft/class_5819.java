// Stand-in for Minecraft's class_5819 (Random): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_5819 {
    /** create */
    public static class_5819 method_43047() { return null; }
    /** nextInt */
    default int method_43048(int arg0) { return 0; }
    /** create */
    public static class_5819 method_43049(long arg0) { return null; }
    /** setSeed */
    default void method_43052(long arg0) { }
    /** nextLong */
    default long method_43055() { return (long) 0; }
    /** nextFloat */
    default float method_43057() { return 0; }
    /** nextDouble */
    default double method_43058() { return 0; }
}
