// Stand-in for Minecraft's class_5481 (OrderedText): styled code points ready to draw; toString() is the plain string.
package net.minecraft;

public interface class_5481 {
    /** EMPTY */
    class_5481 field_26385 = new class_5481() {
        @Override
        public boolean accept(class_5224 visitor) { return true; }

        @Override
        public String toString() { return ""; }
    };

    /** accept: hands each code point to the visitor; false when the visitor stopped early. By default the plain string, unstyled. */
    default boolean accept(class_5224 visitor) {
        String s = toString();
        int index = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (!visitor.accept(index++, class_2583.field_24360, cp)) return false;
            i += Character.charCount(cp);
        }
        return true;
    }
}
