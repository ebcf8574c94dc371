// Stand-in for Minecraft's class_1564 (EvokerEntity): a hostile mob.
package net.minecraft;

public class class_1564 extends class_1314 implements class_1569 {
    public class_1564(class_1299<? extends class_1564> type, class_1937 world) {
        super(type, world);
    }
}
