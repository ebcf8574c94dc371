// Stand-in for Minecraft's class_1640 (WitchEntity): a hostile mob.
package net.minecraft;

public class class_1640 extends class_1314 implements class_1569 {
    public class_1640(class_1299<? extends class_1640> type, class_1937 world) {
        super(type, world);
    }
}
