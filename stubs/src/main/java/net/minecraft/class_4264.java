// Stand-in for Minecraft's class_4264 (PressableWidget): a widget that runs onPress when clicked; it draws its message.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** onPress */
    public abstract void method_25306();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25306();
    }

    /** renderWidget: only the label is drawn (recorded by the draw context). */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_310 client = class_310.method_1551();
        method_48589(context, client.field_1772, this.field_22763 ? 0xFFFFFF : 0xA0A0A0);
    }

    /** drawMessage */
    public void method_48589(class_332 context, class_327 textRenderer, int color) {
        if (method_25369() != null) {
            context.method_27534(textRenderer, method_25369(), method_46426() + field_22758 / 2,
                    method_46427() + (field_22759 - 8) / 2, color);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (this.field_22763 && this.field_22764 && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
            method_25306();
            return true;
        }
        return false;
    }
}
