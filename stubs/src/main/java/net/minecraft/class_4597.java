// Stand-in for Minecraft's class_4597 (VertexConsumerProvider): hands out a vertex consumer per render layer; nothing is drawn.
package net.minecraft;

public interface class_4597 {
    /** getBuffer */
    class_4588 getBuffer(class_1921 layer);

    /** VertexConsumerProvider$Immediate: every layer gets a buffer that drops its vertices. */
    class class_4598 implements class_4597 {
        /** A provider with nothing behind it. */
        public class_4598() {
        }

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return class_4588.DISCARD;
        }

        /** draw */
        public void method_22993() {
        }

        /** draw (one layer) */
        public void method_22994(class_1921 layer) {
        }

        /** drawCurrentLayer */
        public void method_37104() {
        }
    }
}
