// Stand-in for Minecraft's class_4668 (RenderPhase): a named piece of render state; its begin/end actions are kept but never touch GL.
package net.minecraft;

import java.util.Optional;

public abstract class class_4668 {
    /** name */
    protected final String field_21363;
    /** beginAction */
    protected Runnable field_21364;
    /** endAction */
    private final Runnable field_20965;

    public class_4668(String name, Runnable beginAction, Runnable endAction) {
        this.field_21363 = name;
        this.field_21364 = beginAction;
        this.field_20965 = endAction;
    }

    /** startDrawing */
    public void method_23516() {
        this.field_21364.run();
    }

    /** endDrawing */
    public void method_23518() {
        this.field_20965.run();
    }

    @Override
    public String toString() {
        return this.field_21363;
    }

    /** RenderPhase$TextureBase */
    public static class class_5939 extends class_4668 {
        public class_5939(Runnable apply, Runnable unapply) {
            super("texture", apply, unapply);
        }

        /** NO_TEXTURE */
        class_5939() {
            super("no_texture", () -> { }, () -> { });
        }

        /** getId */
        protected Optional<class_2960> method_23564() {
            return Optional.empty();
        }
    }

    /** RenderPhase$Texture */
    public static class class_4683 extends class_5939 {
        private final Optional<class_2960> id;

        public class_4683(class_2960 id, boolean blur, boolean mipmap) {
            // Unlike Minecraft, where the begin action binds this texture and applies blur and
            // mipmap, blur and mipmap are ignored here and both actions do nothing.
            super(() -> { }, () -> { });
            this.id = Optional.of(id);
        }

        @Override
        protected Optional<class_2960> method_23564() {
            return this.id;
        }
    }

    /** NO_TEXTURE */
    public static final class_4668.class_5939 field_21378 = new class_5939();
}
