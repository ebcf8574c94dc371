// Stand-in for Minecraft's class_2165 (CommandOutput): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_2165 {
    /** sendMessage */
    default void method_43496(class_2561 arg0) { }
    /** shouldReceiveFeedback */
    default boolean method_9200() { return false; }
    /** shouldBroadcastConsoleToOps */
    default boolean method_9201() { return false; }
    /** shouldTrackOutput */
    default boolean method_9202() { return false; }
}
