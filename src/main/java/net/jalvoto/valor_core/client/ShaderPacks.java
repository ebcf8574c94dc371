package net.jalvoto.valor_core.client;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.jalvoto.valor_core.ValorCore;

/**
 * Whether a shader pack is drawing the world. Iris is reached by reflection, so the client starts
 * without it; with no Iris no pack is in use.
 */
public final class ShaderPacks {
    private static boolean looked;
    private static Object api;
    private static Method inUse;

    private ShaderPacks() {
    }

    public static boolean inUse() {
        if (!looked) {
            looked = true;
            if (FabricLoader.getInstance().isModLoaded("iris")) {
                try {
                    Class<?> irisApi = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
                    api = irisApi.getMethod("getInstance").invoke(null);
                    inUse = irisApi.getMethod("isShaderPackInUse");
                } catch (ReflectiveOperationException failed) {
                    ValorCore.LOGGER.warn("Iris is loaded but its API was not found; shader packs ignored", failed);
                }
            }
        }
        if (inUse == null) {
            return false;
        }
        try {
            return (boolean) inUse.invoke(api);
        } catch (ReflectiveOperationException failed) {
            return false;
        }
    }
}
