// Stand-in for Sodium's BooleanOptionBuilder: an on/off option bound to a mod's own setting.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.caffeinemc.mods.sodium.api.config.StorageEventHandler;
import net.caffeinemc.mods.sodium.api.config.option.OptionImpact;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class BooleanOptionBuilder {

    private final class_2960 id;
    private class_2561 name;
    private class_2561 tooltip;
    private OptionImpact impact;
    private boolean defaultValue;
    private Consumer<Boolean> save;
    private Supplier<Boolean> load;
    private StorageEventHandler storage;

    BooleanOptionBuilder(class_2960 id) {
        this.id = id;
    }

    public BooleanOptionBuilder setName(class_2561 name) {
        this.name = name;
        return this;
    }

    public BooleanOptionBuilder setTooltip(class_2561 tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public BooleanOptionBuilder setImpact(OptionImpact impact) {
        this.impact = impact;
        return this;
    }

    public BooleanOptionBuilder setDefaultValue(boolean value) {
        this.defaultValue = value;
        return this;
    }

    /** Binds the option: {@code save} applies a new value, {@code load} reads the current one. */
    public BooleanOptionBuilder setBinding(Consumer<Boolean> save, Supplier<Boolean> load) {
        this.save = save;
        this.load = load;
        return this;
    }

    public BooleanOptionBuilder setStorageHandler(StorageEventHandler storage) {
        this.storage = storage;
        return this;
    }

    public class_2960 id() {
        return id;
    }

    public class_2561 name() {
        return name;
    }

    public class_2561 tooltip() {
        return tooltip;
    }

    public OptionImpact impact() {
        return impact;
    }

    public boolean defaultValue() {
        return defaultValue;
    }

    /** The bound value, or the default when nothing is bound. */
    public boolean value() {
        return load == null ? defaultValue : load.get();
    }

    /** What the options screen does when the player flips it: apply, then save. */
    public void apply(boolean value) {
        if (save != null) {
            save.accept(value);
        }
        if (storage != null) {
            storage.afterSave();
        }
    }
}
