// Stand-in for owo-lib's OwoUIAdapter: ties an owo UI tree to a screen, through its root element.
package io.wispforest.owo.ui.core;

public class OwoUIAdapter<R extends ParentComponent> {

    public final R rootComponent;

    public OwoUIAdapter(R rootComponent) {
        this.rootComponent = rootComponent;
    }
}
