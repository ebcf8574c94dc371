// Stand-in for Minecraft's class_742 (AbstractClientPlayerEntity): a player as the client sees it, in a ClientWorld.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    /** clientWorld */
    public final class_638 field_17892;

    public class_742(class_638 world, GameProfile profile) {
        super(world, world == null ? class_2338.field_10980 : world.method_43126(), 0.0F, profile);
        this.field_17892 = world;
    }
}
