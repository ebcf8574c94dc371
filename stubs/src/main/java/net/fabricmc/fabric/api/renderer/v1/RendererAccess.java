// Stand-in for Fabric API's RendererAccess: the installed renderer, which is none here (getRenderer() is null).
package net.fabricmc.fabric.api.renderer.v1;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();

    private Renderer renderer;

    private RendererAccess() {
    }

    public void registerRenderer(Renderer renderer) {
        if (this.renderer != null) {
            throw new UnsupportedOperationException("A second renderer is not allowed");
        }
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public boolean hasRenderer() {
        return renderer != null;
    }
}
