// Stand-in for Minecraft's class_898 (EntityRenderDispatcher): builds and keeps one renderer per entity type; knows the camera for distances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import org.joml.Quaternionf;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new LinkedHashMap<>();
    /** targetedEntity */
    public class_1297 field_4678;
    /** camera */
    public class_4184 field_4686;
    private Quaternionf rotation = new Quaternionf();

    /** Stand-in helper: builds a renderer for a type from its factory (what reloading the renderers does). */
    public <T extends class_1297> class_897<T> standInRegister(class_1299<? extends T> type, class_5617<T> factory,
                                                                 class_5617.class_5618 context) {
        class_897<T> renderer = factory.create(context);
        this.renderers.put(type, renderer);
        return renderer;
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) this.renderers.get(entity.method_5864());
    }

    /** configure: remembers the camera. */
    public void method_3941(class_1937 world, class_4184 camera, class_1297 target) {
        this.field_4686 = camera;
        this.field_4678 = target;
        this.rotation = camera.method_23767();
    }

    /** getRotation */
    public Quaternionf method_24197() {
        return this.rotation;
    }

    /** getSquaredDistanceToCamera */
    public double method_23168(class_1297 entity) {
        if (this.field_4686 == null) return 0.0;
        return this.field_4686.method_19326().method_1028(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    /** getSquaredDistanceToCamera */
    public double method_23962(double x, double y, double z) {
        return this.field_4686 == null ? 0.0 : this.field_4686.method_19326().method_1028(x, y, z);
    }
}
