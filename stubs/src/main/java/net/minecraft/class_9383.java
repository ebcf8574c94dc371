// Stand-in for Minecraft's class_9383 (class_9383): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9383 {

    /** class_9383$class_9385 */
    public static class class_9385 {
        /** getRegistryManager */
        public class_5455.class_6890 method_58289() { return null; }
    }
}
