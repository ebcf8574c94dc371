// Stand-in for Minecraft's class_1087 (BakedModel): a baked block or item model; EMPTY has no faces (no model files are baked here).
package net.minecraft;

import java.util.List;

public interface class_1087 extends net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel {
    /** getQuads */
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);

    /** useAmbientOcclusion */
    boolean method_4708();

    /** hasDepth */
    boolean method_4712();

    /** isSideLit */
    boolean method_24304();

    /** isBuiltin */
    boolean method_4713();

    /** getParticleSprite */
    class_1058 method_4711();

    /** getTransformation */
    class_809 method_4709();

    /** A model with no faces and no display transforms (stand-in helper). */
    class_1087 EMPTY = new class_1087() {
        @Override public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) { return List.of(); }
        @Override public boolean method_4708() { return true; }
        @Override public boolean method_4712() { return false; }
        @Override public boolean method_24304() { return true; }
        @Override public boolean method_4713() { return false; }
        @Override public class_1058 method_4711() { return null; }
        @Override public class_809 method_4709() { return class_809.field_4301; }
    };
}
