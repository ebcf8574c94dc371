// Stand-in for Minecraft's class_374 (ToastManager): keeps the toasts added; draw shows nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_374 {
    private final class_310 client;
    private final List<Object> toasts = new ArrayList<>();

    public class_374(class_310 client) {
        this.client = client;
    }

    /** draw: nothing is drawn. */
    public void method_1996(class_332 context) {
    }

    /** clear */
    public void method_2000() {
        toasts.clear();
    }
}
