// Stand-in for Minecraft's class_2596 (Packet): a packet that hands itself to the matching method of a listener.
package net.minecraft;

public interface class_2596<T> {
    /** apply */
    void method_11054(T listener);
}
