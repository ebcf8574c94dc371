// Stand-in for Minecraft's class_5419 (PiglinBruteEntity): a hostile mob.
package net.minecraft;

public class class_5419 extends class_1314 implements class_1569 {
    public class_5419(class_1299<? extends class_5419> type, class_1937 world) {
        super(type, world);
    }
}
