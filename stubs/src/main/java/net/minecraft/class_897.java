// Stand-in for Minecraft's class_897 (EntityRenderer): an entity's renderer; render only asks for the name label, nothing is drawn.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** dispatcher */
    protected final class_898 field_4676;
    private final class_327 textRenderer;
    /** shadowRadius */
    protected float field_4673;
    /** shadowOpacity */
    protected float field_4672 = 1.0F;

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.method_32166();
        this.textRenderer = ctx.method_32171();
    }

    /** getLight: block and sky light packed; with no light engine here both are full. */
    public final int method_24088(T entity, float tickDelta) {
        class_2338 pos = entity.method_24515();
        return class_765.method_23687(method_27950(entity, pos), method_24087(entity, pos));
    }

    /** getSkyLight: full (no light engine). */
    protected int method_24087(T entity, class_2338 pos) {
        return 15;
    }

    /** getBlockLight: full (no light engine). */
    protected int method_27950(T entity, class_2338 pos) {
        return 15;
    }

    /** shouldRender */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    /** getPositionOffset */
    public class_243 method_23169(T entity, float tickDelta) {
        return class_243.field_1353;
    }

    /** render: the name label, when the entity has one to show. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers,
                            int light) {
        if (method_3921(entity)) {
            method_3926(entity, entity.method_5476(), matrices, vertexConsumers, light, tickDelta);
        }
    }

    /** hasLabel */
    protected boolean method_3921(T entity) {
        return entity.method_16914();
    }

    /** getTexture */
    public abstract class_2960 method_3931(T entity);

    /** getTextRenderer */
    public class_327 method_3932() {
        return this.textRenderer;
    }

    /** renderLabelIfPresent: nothing is drawn. */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light,
                               float tickDelta) {
    }
}
