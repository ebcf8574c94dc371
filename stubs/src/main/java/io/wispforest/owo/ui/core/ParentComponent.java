// Stand-in for owo-lib's ParentComponent: a UI element that holds child elements, in order.
package io.wispforest.owo.ui.core;

import java.util.ArrayList;
import java.util.List;

public class ParentComponent implements Component {

    private final List<Component> children = new ArrayList<>();

    /** The direct children, in order (read-only). */
    public List<Component> children() {
        return List.copyOf(children);
    }

    public ParentComponent child(Component child) {
        children.add(child);
        return this;
    }
}
