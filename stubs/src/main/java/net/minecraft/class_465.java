// Stand-in for Minecraft's class_465 (HandledScreen): a screen over a screen handler, centred by its background size.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    /** backgroundWidth */
    protected int field_2792 = 176;
    /** backgroundHeight */
    protected int field_2779 = 166;
    /** titleX */
    protected int field_25267;
    /** titleY */
    protected int field_25268;
    /** playerInventoryTitleX */
    protected int field_25269;
    /** playerInventoryTitleY */
    protected int field_25270;
    /** playerInventoryTitle */
    protected final class_2561 field_29347;
    /** handler */
    protected final T field_2797;
    /** focusedSlot */
    protected class_1735 field_2787;
    /** x */
    protected int field_2776;
    /** y */
    protected int field_2800;
    /** cursorDragSlots */
    protected final Set<class_1735> field_2793 = new HashSet<>();
    /** cursorDragging */
    protected boolean field_2794;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25267 = 8;
        this.field_25268 = 6;
        this.field_25269 = 8;
        this.field_25270 = this.field_2779 - 94;
    }

    /** init: centres the background. */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** render: screen and children, then the foreground (title labels) offset by x and y, then the hover tooltip. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_51448().method_22903();
        context.method_51448().method_46416((float) this.field_2776, (float) this.field_2800, 0.0F);
        method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
        method_2380(context, mouseX, mouseY);
    }

    /** renderBackground: the screen background, then drawBackground. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    /** drawBackground */
    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** drawForeground: the title and the inventory label. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0x404040, false);
        if (this.field_29347 != null) {
            context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0x404040, false);
        }
    }

    /** drawSlot: items are not drawn here. */
    protected void method_2385(class_332 context, class_1735 slot) {
    }

    /** drawMouseoverTooltip: nothing to hover without a cursor. */
    protected void method_2380(class_332 context, int x, int y) {
    }

    /** tick */
    @Override
    public final void method_25393() {
        method_37432();
    }

    /** handledScreenTick */
    protected void method_37432() {
    }

    /** keyPressed: Escape or the inventory key closes. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) return true;
        class_315 options = this.field_22787 == null ? null : this.field_22787.field_1690;
        if (options != null && options.field_1822 != null && options.field_1822.method_1417(keyCode, scanCode)) {
            method_25419();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /** close: the player closes the handler, then the screen goes. */
    @Override
    public void method_25419() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }

    /** removed: the handler is told it closed. */
    @Override
    public void method_25432() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_2797.method_7595(this.field_22787.field_1724);
        }
    }

    @Override
    public T method_17577() {
        return this.field_2797;
    }
}
