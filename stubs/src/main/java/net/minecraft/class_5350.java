// Stand-in for Minecraft's class_5350 (DataPackContents): the server's reloadable contents: commands, recipes, advancements, loot registries.
package net.minecraft;

/** What a data pack reload produces; the host makes one and hands it to the server. */
public class class_5350 {
    private final class_2170 commandManager;
    private final class_1863 recipeManager;
    private final class_2989 advancementLoader;
    private final class_9383.class_9385 reloadableRegistries;

    public class_5350(class_2170 commandManager, class_1863 recipeManager, class_2989 advancementLoader, class_9383.class_9385 reloadableRegistries) {
        this.commandManager = commandManager;
        this.recipeManager = recipeManager;
        this.advancementLoader = advancementLoader;
        this.reloadableRegistries = reloadableRegistries;
    }

    /** getCommandManager */
    public class_2170 method_29472() { return commandManager; }
    /** getRecipeManager */
    public class_1863 method_29471() { return recipeManager; }
    /** getServerAdvancementLoader */
    public class_2989 method_29473() { return advancementLoader; }
    /** getReloadableRegistries */
    public class_9383.class_9385 method_58297() { return reloadableRegistries; }
    /** refresh: runs after a reload; nothing is cached here (the mod hooks its tail through a mixin). */
    public void method_40421() { }
}
