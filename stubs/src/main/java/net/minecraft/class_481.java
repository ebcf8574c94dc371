// Stand-in for Minecraft's class_481 (CreativeInventoryScreen): the creative inventory; always on its inventory tab here.
package net.minecraft;

public class class_481 extends class_465<class_1703> {
    public class_481(class_1657 player, class_1703 handler) {
        super(handler, player.method_31548(), class_2561.method_43473());
        this.field_2779 = 136;
        this.field_2792 = 195;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    /** isInventoryTabSelected */
    public boolean method_47424() {
        return true;
    }
}
