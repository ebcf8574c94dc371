// Stand-in for Fabric API's Screens: a screen's button list (adding to it adds a widget to the screen).
package net.fabricmc.fabric.api.client.screen.v1;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_339;
import net.minecraft.class_437;

import java.util.List;

public final class Screens {
    private Screens() {
    }

    public static List<class_339> getButtons(class_437 screen) {
        return screen.standInButtons();
    }

    public static class_327 getTextRenderer(class_437 screen) {
        return class_310.method_1551().field_1772;
    }

    public static class_310 getClient(class_437 screen) {
        return class_310.method_1551();
    }
}
