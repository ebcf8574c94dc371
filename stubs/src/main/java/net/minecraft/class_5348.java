// Stand-in for Minecraft's class_5348 (StringVisitable): text that can be visited part by part, plain or with styles.
package net.minecraft;

import java.util.Optional;

public interface class_5348 {
    /** visit: each plain part in order, stopping at the first non-empty answer. */
    <T> Optional<T> method_27657(class_5348.class_5245<T> visitor);

    /** visit: each part with its style, the given style filling what the parts leave unset. */
    <T> Optional<T> method_27658(class_5348.class_5246<T> styledVisitor, class_2583 style);

    /** getString: the whole plain string. */
    default String getString() {
        StringBuilder sb = new StringBuilder();
        method_27657(s -> {
            sb.append(s);
            return Optional.empty();
        });
        return sb.toString();
    }

    /** plain */
    static class_5348 method_29430(String string) {
        return new class_5348() {
            @Override
            public <T> Optional<T> method_27657(class_5348.class_5245<T> visitor) { return visitor.accept(string); }

            @Override
            public <T> Optional<T> method_27658(class_5348.class_5246<T> visitor, class_2583 style) { return visitor.accept(style, string); }

            @Override
            public String toString() { return string; }
        };
    }

    /** StringVisitable$Visitor */
    @FunctionalInterface
    interface class_5245<T> {
        Optional<T> accept(String asString);
    }

    /** StringVisitable$StyledVisitor */
    @FunctionalInterface
    interface class_5246<T> {
        Optional<T> accept(class_2583 style, String asString);
    }
}
