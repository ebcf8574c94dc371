// Stand-in for Minecraft's class_1632 (VindicatorEntity): a hostile mob.
package net.minecraft;

public class class_1632 extends class_1314 implements class_1569 {
    public class_1632(class_1299<? extends class_1632> type, class_1937 world) {
        super(type, world);
    }
}
