// Stand-in for Sodium's StorageEventHandler: called after an option's new value was applied, to save it.
package net.caffeinemc.mods.sodium.api.config;

@FunctionalInterface
public interface StorageEventHandler {

    void afterSave();
}
