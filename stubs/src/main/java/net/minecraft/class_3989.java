// Stand-in for Minecraft's class_3989 (WanderingTraderEntity): a merchant that comes and goes.
package net.minecraft;

public class class_3989 extends class_3988 {
    private int despawnDelay;

    public class_3989(class_1299<? extends class_3989> type, class_1937 world) {
        super(type, world);
    }

    /** getDespawnDelay */
    public int method_18013() { return despawnDelay; }
    /** setDespawnDelay */
    public void method_18012(int ticks) { this.despawnDelay = ticks; }
}
