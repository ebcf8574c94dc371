// Stand-in for Diegesis' Visual: what a scene node shows (here, an item).
package com.pockyl.diegesis.api.scene;

import net.minecraft.class_1792;

public record Visual(class_1792 item) {

    public static Visual ofItem(class_1792 item) {
        return new Visual(item);
    }
}
