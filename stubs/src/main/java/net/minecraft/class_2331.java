// Stand-in for Minecraft's class_2331 (EnchantingTableBlock): the enchanting table block.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2331 extends class_2237 {
    /** CODEC */
    public static final MapCodec<class_2331> field_46345 = method_54094(class_2331::new);

    public class_2331(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2331> method_53969() {
        return field_46345;
    }

    /** The table's book-animation block entity is not part of the stand-in. */
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(0, 0, 0, 16, 12, 16);
    }
}
