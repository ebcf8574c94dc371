// Stand-in for Minecraft's class_8828 (PlainTextContent): literal text content.
package net.minecraft;

import java.util.Optional;

public interface class_8828 extends class_7417 {
    /** EMPTY */
    class_8828 field_46625 = new class_2585("");

    /** string */
    String comp_737();

    /** of */
    static class_8828 method_54232(String string) { return string.isEmpty() ? field_46625 : new class_2585(string); }

    @Override
    default <T> Optional<T> method_27659(class_5348.class_5246<T> visitor, class_2583 style) { return visitor.accept(style, comp_737()); }

    @Override
    default <T> Optional<T> method_27660(class_5348.class_5245<T> visitor) { return visitor.accept(comp_737()); }

    /** PlainTextContent$Literal */
    record class_2585(String comp_737) implements class_8828 {
        @Override
        public String toString() { return "literal{" + comp_737 + "}"; }
    }
}
