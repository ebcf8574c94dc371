// Stand-in for Minecraft's class_1604 (PillagerEntity): a hostile mob.
package net.minecraft;

public class class_1604 extends class_1314 implements class_1569 {
    public class_1604(class_1299<? extends class_1604> type, class_1937 world) {
        super(type, world);
    }
}
