// Stand-in for Minecraft's class_1656 (PlayerAbilities): what a player may do (fly, build, take damage).
package net.minecraft;

public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
    /** flying */
    public boolean field_7479;
    /** allowFlying */
    public boolean field_7478;
    /** creativeMode */
    public boolean field_7477;
    /** allowModifyWorld */
    public boolean field_7476 = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    /** getFlySpeed */
    public float method_7252() { return flySpeed; }

    /** setFlySpeed */
    public void method_7248(float speed) { this.flySpeed = speed; }

    /** getWalkSpeed */
    public float method_7253() { return walkSpeed; }

    /** setWalkSpeed */
    public void method_7250(float speed) { this.walkSpeed = speed; }
}
