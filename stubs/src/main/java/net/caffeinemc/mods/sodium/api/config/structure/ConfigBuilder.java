// Stand-in for Sodium's ConfigBuilder: makes the builders of a mod's option pages and keeps what they build.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class ConfigBuilder {

    private final List<ModOptionsBuilder> mods = new ArrayList<>();

    /** The options of the mod whose entry point is running. */
    public ModOptionsBuilder registerOwnModOptions() {
        ModOptionsBuilder mod = new ModOptionsBuilder();
        mods.add(mod);
        return mod;
    }

    public OptionPageBuilder createOptionPage() {
        return new OptionPageBuilder();
    }

    public OptionGroupBuilder createOptionGroup() {
        return new OptionGroupBuilder();
    }

    public BooleanOptionBuilder createBooleanOption(class_2960 id) {
        return new BooleanOptionBuilder(id);
    }

    /** What the entry points registered, in order. */
    public List<ModOptionsBuilder> registered() {
        return List.copyOf(mods);
    }
}
