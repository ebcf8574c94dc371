// Stand-in for Minecraft's class_492 (MerchantScreen): the villager trading screen.
package net.minecraft;

public class class_492 extends class_465<class_1703> {
    public class_492(class_1703 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 276;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }
}
