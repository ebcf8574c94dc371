// Stand-in for Minecraft's class_9779 (RenderTickCounter): the partial tick and frame time handed to renderers.
package net.minecraft;

public interface class_9779 {
    /** getLastFrameDuration */
    float method_60636();

    /** getTickDelta */
    float method_60637(boolean ignoreFreeze);

    /** getLastDuration */
    float method_60638();

    /** ZERO */
    class_9779 field_51955 = new class_9780(0.0F);
    /** ONE */
    class_9779 field_51956 = new class_9780(1.0F);

    /** RenderTickCounter$Constant */
    class class_9780 implements class_9779 {
        private final float value;

        public class_9780(float value) {
            this.value = value;
        }

        @Override public float method_60636() { return value; }
        @Override public float method_60637(boolean ignoreFreeze) { return value; }
        @Override public float method_60638() { return value; }
    }

    /** RenderTickCounter$Dynamic: the host sets the partial tick (1.0 between whole ticks by default). */
    class class_9781 implements class_9779 {
        private float tickDelta;
        private float lastFrameDuration = 1.0F;

        public class_9781(float tickDelta) {
            this.tickDelta = tickDelta;
        }

        /** Stand-in helper: sets the partial tick. */
        public void standInSet(float tickDelta) {
            this.tickDelta = tickDelta;
        }

        @Override public float method_60636() { return lastFrameDuration; }
        @Override public float method_60637(boolean ignoreFreeze) { return tickDelta; }
        @Override public float method_60638() { return lastFrameDuration; }
    }
}
