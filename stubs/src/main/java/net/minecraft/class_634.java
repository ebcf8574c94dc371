// Stand-in for Minecraft's class_634 (ClientPlayNetworkHandler): the client's side of the connection; chat and commands go through the server link.
package net.minecraft;

public class class_634 {
    private final class_310 client;

    public class_634(class_310 client) {
        this.client = client;
    }

    /** getWorld */
    public class_638 method_2890() {
        return client.field_1687;
    }

    /** sendChatMessage */
    public void method_45729(String content) {
        if (client.field_1724 != null) client.field_1724.standInLink().sendChatMessage(content);
    }

    /** sendChatCommand */
    public void method_45730(String command) {
        if (client.field_1724 != null) client.field_1724.standInLink().sendCommand(command);
    }
}
