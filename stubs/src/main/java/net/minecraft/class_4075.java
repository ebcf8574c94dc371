// Stand-in for Minecraft's class_4075 (SpriteAtlasHolder): hands out sprites of one atlas by id.
package net.minecraft;

public abstract class class_4075 implements AutoCloseable {
    private final class_2960 atlasId;

    public class_4075(class_1060 textureManager, class_2960 atlasId, class_2960 sourcePath) {
        this.atlasId = atlasId;
    }

    /** getSprite */
    protected class_1058 method_18667(class_2960 objectId) {
        return new class_1058(this.atlasId, objectId);
    }

    @Override
    public void close() {
    }
}
