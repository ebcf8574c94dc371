// Stand-in for Minecraft's class_5146 (Saddleable): an entity that can wear a saddle.
package net.minecraft;

public interface class_5146 {
    /** canBeSaddled */
    boolean method_6765();
    /** saddle */
    void method_6576(class_1799 stack, class_3419 soundCategory);
    /** isSaddled */
    boolean method_6725();
}
