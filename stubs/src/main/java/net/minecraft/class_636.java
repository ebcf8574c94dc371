// Stand-in for Minecraft's class_636 (ClientPlayerInteractionManager): sends the player's screen-button clicks to the server through the link.
package net.minecraft;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** clickButton */
    public void method_2900(int syncId, int buttonId) {
        if (client.field_1724 != null) client.field_1724.standInLink().clickButton(syncId, buttonId);
    }
}
