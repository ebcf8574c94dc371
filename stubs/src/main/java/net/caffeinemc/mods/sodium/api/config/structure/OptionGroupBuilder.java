// Stand-in for Sodium's OptionGroupBuilder: a group of options on a page.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

public class OptionGroupBuilder {

    private final List<BooleanOptionBuilder> options = new ArrayList<>();

    public OptionGroupBuilder addOption(BooleanOptionBuilder option) {
        options.add(option);
        return this;
    }

    public List<BooleanOptionBuilder> options() {
        return List.copyOf(options);
    }
}
