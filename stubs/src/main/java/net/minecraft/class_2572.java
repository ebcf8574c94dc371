// Stand-in for Minecraft's class_2572 (KeybindTextContent): names a key binding; shows the binding's translated name here.
package net.minecraft;

import java.util.Optional;

public class class_2572 implements class_7417 {
    private final String key;

    public class_2572(String key) {
        this.key = key;
    }

    /** getKey */
    public String method_10901() { return key; }

    @Override
    public <T> Optional<T> method_27659(class_5348.class_5246<T> visitor, class_2583 style) {
        // Translates the key itself, where Minecraft's client shows the name of the bound key.
        return visitor.accept(style, class_2477.method_10517().method_48307(key));
    }

    @Override
    public <T> Optional<T> method_27660(class_5348.class_5245<T> visitor) {
        return visitor.accept(class_2477.method_10517().method_48307(key));
    }

    @Override
    public boolean equals(Object o) { return o instanceof class_2572 k && k.key.equals(key); }

    @Override
    public int hashCode() { return key.hashCode(); }

    @Override
    public String toString() { return "keybind{" + key + "}"; }
}
