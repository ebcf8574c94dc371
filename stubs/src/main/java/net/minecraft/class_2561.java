// Stand-in for Minecraft's class_2561 (Text): a text node (content, style, siblings) whose getString() gives the translated text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public interface class_2561 extends com.mojang.brigadier.Message, class_5348 {
    /** getContent */
    class_7417 method_10851();

    /** getSiblings */
    List<class_2561> method_10855();

    /** getStyle */
    class_2583 method_10866();

    /** asOrderedText */
    class_5481 method_30937();

    /** copy: same content and style, copied sibling list. */
    default class_5250 method_27661() {
        return new class_5250(method_10851(), new ArrayList<>(method_10855()), method_10866());
    }

    /** copyContentOnly */
    default class_5250 method_27662() { return new class_5250(method_10851(), new ArrayList<>(), class_2583.field_24360); }

    @Override
    default String getString() { return class_5348.super.getString(); }

    @Override
    default <T> Optional<T> method_27657(class_5348.class_5245<T> visitor) {
        Optional<T> r = method_10851().method_27660(visitor);
        if (r.isPresent()) return r;
        for (class_2561 sibling : method_10855()) {
            r = sibling.method_27657(visitor);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    @Override
    default <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style) {
        class_2583 mine = method_10866().method_27702(style);
        Optional<T> r = method_10851().method_27659(visitor, mine);
        if (r.isPresent()) return r;
        for (class_2561 sibling : method_10855()) {
            r = sibling.method_27658(visitor, mine);
            if (r.isPresent()) return r;
        }
        return Optional.empty();
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) { return class_5250.method_43477(new class_2588(key, null, args)); }

    /** translatableWithFallback */
    static class_5250 method_48322(String key, String fallback) { return class_5250.method_43477(new class_2588(key, fallback, new Object[0])); }

    /** translatableWithFallback with arguments */
    static class_5250 method_48321(String key, String fallback, Object... args) { return class_5250.method_43477(new class_2588(key, fallback, args)); }

    /** literal */
    static class_5250 method_43470(String string) { return class_5250.method_43477(class_8828.method_54232(string)); }

    /** of: an immutable-looking literal text (here a MutableText) */
    static class_2561 method_30163(String string) { return method_43470(string == null ? "null" : string); }

    /** translatable */
    static class_5250 method_43471(String key) { return class_5250.method_43477(new class_2588(key, null, new Object[0])); }

    /** keybind */
    static class_5250 method_43472(String key) { return class_5250.method_43477(new class_2572(key)); }

    /** empty */
    static class_5250 method_43473() { return class_5250.method_43477(class_8828.field_46625); }
}
