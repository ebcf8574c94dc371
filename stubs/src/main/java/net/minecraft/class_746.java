// Stand-in for Minecraft's class_746 (ClientPlayerEntity): the local player; messages go to the HUD, closing a screen goes through the server link.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    /** client */
    protected final class_310 field_3937;
    /** input */
    public class_744 field_3913;
    /** renderYaw */
    public float field_3932;
    /** renderPitch */
    public float field_3916;
    /** lastRenderYaw */
    public float field_3931;
    /** lastRenderPitch */
    public float field_3914;
    private class_310.StandInServerLink link = class_310.StandInServerLink.NONE;

    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.field_3937 = client;
        this.field_3913 = new class_743(client.field_1690);
    }

    /** Stand-in helper: what stands for the connection to the server (see class_310.StandInServerLink). */
    public void standInSetLink(class_310.StandInServerLink link) {
        this.link = link == null ? class_310.StandInServerLink.NONE : link;
    }

    /** The server link (stand-in helper). */
    public class_310.StandInServerLink standInLink() {
        return this.link;
    }

    /** sendMessage: the action bar when overlay, otherwise the chat. */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) {
            this.field_3937.field_1705.method_1758(message, false);
        } else {
            this.field_3937.field_1705.standInAddChat(message);
        }
    }

    /** closeHandledScreen: the server is told, then the screen closes. */
    @Override
    public void method_7346() {
        this.link.closeHandledScreen(this.field_7512.field_7763);
        method_3137();
    }

    /** closeScreen */
    public void method_3137() {
        super.method_7346();
        this.field_3937.method_1507(null);
    }
}
