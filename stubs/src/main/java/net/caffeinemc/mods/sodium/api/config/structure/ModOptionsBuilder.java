// Stand-in for Sodium's ModOptionsBuilder: one mod's option pages.
package net.caffeinemc.mods.sodium.api.config.structure;

import java.util.ArrayList;
import java.util.List;

public class ModOptionsBuilder {

    private final List<OptionPageBuilder> pages = new ArrayList<>();

    public ModOptionsBuilder addPage(OptionPageBuilder page) {
        pages.add(page);
        return this;
    }

    public List<OptionPageBuilder> pages() {
        return List.copyOf(pages);
    }
}
