// Stand-in for Minecraft's class_3829 (Clearable): something whose contents can be cleared.
package net.minecraft;

public interface class_3829 {
    /** clear */
    void method_5448();
}
