// Stand-in for Minecraft's class_490 (InventoryScreen): the player's inventory screen; the player figure is not drawn.
package net.minecraft;

public class class_490 extends class_465<class_1723> {
    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.field_25267 = 97;
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
    }

    /** drawEntity: the figure is not drawn. */
    public static void method_48472(class_332 context, float x, float y, float size, org.joml.Vector3f offset,
                                    org.joml.Quaternionf rotation, org.joml.Quaternionf overrideCameraAngle,
                                    class_1309 entity) {
    }
}
