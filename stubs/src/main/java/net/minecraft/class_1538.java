// Stand-in for Minecraft's class_1538 (LightningEntity): a bolt that lives a few ticks; cosmetic bolts do no harm.
package net.minecraft;

public class class_1538 extends class_1297 {
    /** ambientTick */
    public int field_7185;
    private boolean cosmetic;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        this.field_7185 = 2;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) { }

    /** setCosmetic */
    public void method_29498(boolean cosmetic) { this.cosmetic = cosmetic; }

    /** The bolt plays its thunder on the first tick and goes away once its ticks run out. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7185 == 2 && !method_37908().field_9236)
            method_37908().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_14865, class_3419.field_15256, 10000.0F, 0.8F);
        field_7185--;
        if (field_7185 < 0 && !method_37908().field_9236) method_31472();
    }

    @Override
    protected void method_5652(class_2487 nbt) { }

    @Override
    protected void method_5749(class_2487 nbt) { }
}
