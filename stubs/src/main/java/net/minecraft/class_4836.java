// Stand-in for Minecraft's class_4836 (PiglinEntity): a hostile mob.
package net.minecraft;

public class class_4836 extends class_1314 implements class_1569 {
    public class_4836(class_1299<? extends class_4836> type, class_1937 world) {
        super(type, world);
    }
}
