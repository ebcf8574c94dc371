// Stand-in for Minecraft's class_9383 (ReloadableRegistries): the registries reloaded with the data packs.
package net.minecraft;

public class class_9383 {
    /** ReloadableRegistries$Lookup */
    public static class class_9385 {
        private final class_5455.class_6890 registryManager;

        public class_9385(class_5455.class_6890 registryManager) {
            this.registryManager = registryManager;
        }

        /** getRegistryManager */
        public class_5455.class_6890 method_58289() { return registryManager; }
    }
}
