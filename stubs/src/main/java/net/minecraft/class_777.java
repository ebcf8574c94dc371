// Stand-in for Minecraft's class_777 (BakedQuad): one face of a baked model: vertex data, tint index, face.
package net.minecraft;

public class class_777 {
    /** vertexData */
    protected final int[] field_4175;
    /** colorIndex */
    protected final int field_4174;
    /** face */
    protected final class_2350 field_4176;
    protected final class_1058 sprite;
    private final boolean shade;

    public class_777(int[] vertexData, int colorIndex, class_2350 face, class_1058 sprite, boolean shade) {
        this.field_4175 = vertexData;
        this.field_4174 = colorIndex;
        this.field_4176 = face;
        this.sprite = sprite;
        this.shade = shade;
    }

    /** getVertexData */
    public int[] method_3357() {
        return field_4175;
    }

    /** hasColor */
    public boolean method_3360() {
        return field_4174 != -1;
    }

    /** getColorIndex */
    public int method_3359() {
        return field_4174;
    }

    /** getFace */
    public class_2350 method_3358() {
        return field_4176;
    }

    /** getSprite */
    public class_1058 method_35788() {
        return sprite;
    }

    /** hasShade */
    public boolean method_24874() {
        return shade;
    }
}
