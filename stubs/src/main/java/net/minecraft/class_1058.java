// Stand-in for Minecraft's class_1058 (Sprite): a named region of a texture atlas.
package net.minecraft;

public class class_1058 {
    private final class_2960 atlasId;
    private final class_2960 contentsId;

    public class_1058(class_2960 atlasId, class_2960 contentsId) {
        this.atlasId = atlasId;
        this.contentsId = contentsId;
    }

    /** getAtlasId */
    public class_2960 method_45852() {
        return atlasId;
    }

    /** The sprite's own id (stand-in for getContents().getId()). */
    public class_2960 standInId() {
        return contentsId;
    }

    @Override
    public String toString() {
        return "Sprite{contents='" + contentsId + "', atlas='" + atlasId + "'}";
    }
}
