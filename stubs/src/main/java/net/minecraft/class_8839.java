// Stand-in for Minecraft's class_8839 (PermissionLevelSource): something with an operator permission level.
package net.minecraft;

public interface class_8839 {
    /** hasPermissionLevel */
    boolean method_9259(int level);
}
