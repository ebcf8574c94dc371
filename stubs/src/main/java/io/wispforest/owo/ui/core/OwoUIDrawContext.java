// Stand-in for owo-lib's OwoUIDrawContext: the draw context owo UI elements draw with.
package io.wispforest.owo.ui.core;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;

public class OwoUIDrawContext extends class_332 {

    public OwoUIDrawContext(class_310 client, class_4597.class_4598 vertexConsumers) {
        super(client, vertexConsumers);
    }
}
