// Stand-in for Pufferfish's Skills TextureBatchedRenderer: batches sprites to draw (drawing does nothing here).
package net.puffish.skillsmod.client.rendering;

import net.minecraft.class_2960;
import net.minecraft.class_4587;

import org.joml.Vector4fc;

public class TextureBatchedRenderer {
    /** Queues one sprite; {@code color} is the eighth argument (index 7). */
    public void emitSprite(class_4587 matrices, class_2960 texture, int x, int y, int width, int height, float alpha,
                           Vector4fc color) {
        // rendering is not stood in for
    }

    public void draw() {
    }
}
