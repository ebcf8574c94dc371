// Stand-in for RPG Dialogue's WorldIcon: a camera-facing icon drawn in the world (drawing does nothing here).
package net.jalvoto.rpgdialogue.client;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import org.joml.Quaternionf;

public final class WorldIcon {
    private WorldIcon() {}

    /** Draws {@code texture} facing the camera, {@code lift} above the pose's origin, {@code size} wide. */
    public static void draw(class_4587 poses, Quaternionf cameraRotation, class_2960 texture, float lift, float size,
                            int argb, int light, class_4597 buffers) {
        // rendering is not stood in for
    }
}
