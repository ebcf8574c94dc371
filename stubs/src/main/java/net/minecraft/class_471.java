// Stand-in for Minecraft's class_471 (AnvilScreen): the anvil screen over an AnvilScreenHandler.
package net.minecraft;

public class class_471 extends class_465<class_1706> {
    public class_471(class_1706 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_25267 = 60;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    /** drawForeground: the title and, where the anvil has a cost, nothing more is computed here. */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
    }
}
