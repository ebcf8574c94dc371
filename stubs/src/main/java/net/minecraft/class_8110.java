// Stand-in for Minecraft's class_8110 (DamageType): a kind of damage, named by its message id.
package net.minecraft;

/** A damage type: its death-message id and the hunger it costs. */
public record class_8110(String comp_1242, float comp_1244) {
}
