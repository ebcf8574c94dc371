// Stand-in for Minecraft's class_927 (MobEntityRenderer): a living renderer for mobs, whose label shows for a named, targeted mob.
package net.minecraft;

public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    @Override
    protected boolean method_4055(T entity) {
        return method_4071(entity);
    }

    /** hasLabel */
    protected boolean method_4071(T entity) {
        return super.method_4055(entity) || entity.method_16914() && entity == this.field_4676.field_4678;
    }
}
