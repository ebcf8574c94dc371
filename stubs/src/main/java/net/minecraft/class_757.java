// Stand-in for Minecraft's class_757 (GameRenderer): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_757 {
    /** firstPersonRenderer */
    public class_759 field_4012;
    /** getCamera */
    public class_4184 method_19418() { return null; }
    /** getViewDistance */
    public float method_3193() { return 0; }
    /** getPositionTexProgram */
    public class_5944 method_34542() { return null; }
    /** getParticleProgram */
    public class_5944 method_34546() { return null; }
    /** setRenderHand */
    public void method_35768(boolean arg0) { }
    /** setBlockOutlineEnabled */
    public void method_35769(boolean arg0) { }
}
