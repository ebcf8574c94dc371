// Stand-in for Minecraft's class_757 (GameRenderer): the camera, the held-item renderer, the lightmap and the core shaders
// (vanilla's are never loaded here; the ones Fabric's CoreShaderRegistrationCallback adds are read from the resources).
package net.minecraft;

public class class_757 implements AutoCloseable {
    private static class_5944 positionTexProgram;
    private static class_5944 particleProgram;

    private final class_310 client;
    private final class_4184 camera = new class_4184();
    private final class_765 lightmapTextureManager = new class_765();
    /** firstPersonRenderer */
    public final class_759 field_4012 = new class_759();
    private float viewDistance;
    private boolean renderHand = true;
    private boolean blockOutlineEnabled = true;

    public class_757(class_310 client) {
        this.client = client;
        this.viewDistance = 12 * 16;
    }

    /** getCamera */
    public class_4184 method_19418() {
        return camera;
    }

    /** getViewDistance */
    public float method_3193() {
        return viewDistance;
    }

    /** getLightmapTextureManager */
    public class_765 method_22974() {
        return lightmapTextureManager;
    }

    /** setRenderHand */
    public void method_35768(boolean renderHand) {
        this.renderHand = renderHand;
    }

    /** setBlockOutlineEnabled */
    public void method_35769(boolean blockOutlineEnabled) {
        this.blockOutlineEnabled = blockOutlineEnabled;
    }

    /** getPositionTexProgram: null, as no core shader is loaded here. */
    public static class_5944 method_34542() {
        return positionTexProgram;
    }

    /** getParticleProgram: null, as no core shader is loaded here. */
    public static class_5944 method_34546() {
        return particleProgram;
    }

    /**
     * The core shader part of loadPrograms, run on each client resource reload: every program the Fabric callback
     * registers is read from shaders/core/&lt;path&gt;.json of its namespace and handed to its listener. A program that
     * fails to load is reported and skipped, and the rest still load.
     */
    public void standInLoadPrograms(class_5912 factory) {
        try {
            net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback.EVENT.invoker().registerShaders(
                    (id, format, loaded) -> {
                        try {
                            loaded.accept(new class_5944(factory, id.toString(), format));
                        } catch (java.io.IOException failed) {
                            System.err.println("[GameRenderer] core shader " + id + " not loaded: " + failed);
                        }
                    });
        } catch (java.io.IOException failed) {
            System.err.println("[GameRenderer] core shaders not loaded: " + failed);
        }
    }

    @Override
    public void close() {
    }
}
