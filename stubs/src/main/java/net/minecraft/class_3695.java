// Stand-in for Minecraft's class_3695 (Profiler): timing sections; nothing is measured here.
package net.minecraft;

public interface class_3695 {
    /** DummyProfiler.INSTANCE: a profiler that does nothing */
    class_3695 field_16280 = new class_3695() {};

    /** push */
    default void method_15396(String location) {
    }

    /** pop */
    default void method_15407() {
    }

    /** swap */
    default void method_15405(String location) {
    }

    /** startTick */
    default void method_16065() {
    }

    /** endTick */
    default void method_16066() {
    }
}
