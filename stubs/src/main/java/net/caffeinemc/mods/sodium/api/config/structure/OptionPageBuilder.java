// Stand-in for Sodium's OptionPageBuilder: a named page of option groups.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public class OptionPageBuilder {

    private class_2561 name;
    private final List<OptionGroupBuilder> groups = new ArrayList<>();

    public OptionPageBuilder setName(class_2561 name) {
        this.name = name;
        return this;
    }

    public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) {
        groups.add(group);
        return this;
    }

    public class_2561 name() {
        return name;
    }

    public List<OptionGroupBuilder> groups() {
        return List.copyOf(groups);
    }
}
