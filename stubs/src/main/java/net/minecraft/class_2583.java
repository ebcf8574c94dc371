// Stand-in for Minecraft's class_2583 (Style): an immutable text style (colour, bold, italic, ...), unset parts inherited.
package net.minecraft;

import java.util.Objects;

/**
 * Keeps only colour, the five decoration flags and insertion; Minecraft's Style also carries a
 * click event, a hover event and a font, which this stub drops.
 */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null);

    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final String insertion;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
            String insertion) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
        this.insertion = insertion;
    }

    /** getColor */
    public class_5251 method_10973() { return color; }

    /** isBold */
    public boolean method_10984() { return bold == Boolean.TRUE; }

    /** isItalic */
    public boolean method_10966() { return italic == Boolean.TRUE; }

    /** isUnderlined */
    public boolean method_10965() { return underlined == Boolean.TRUE; }

    /** isStrikethrough */
    public boolean method_10986() { return strikethrough == Boolean.TRUE; }

    /** isObfuscated */
    public boolean method_10987() { return obfuscated == Boolean.TRUE; }

    /** getInsertion */
    public String method_10955() { return insertion; }

    /** isEmpty */
    public boolean method_10967() { return this == field_24360 || equals(field_24360); }

    /** withColor */
    public class_2583 method_27703(class_5251 color) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }

    /** withColor (formatting) */
    public class_2583 method_10977(class_124 color) { return method_27703(color != null ? class_5251.method_27718(color) : null); }

    /** withColor (RGB) */
    public class_2583 method_36139(int rgb) { return method_27703(class_5251.method_27717(rgb)); }

    /** withBold */
    public class_2583 method_10982(Boolean bold) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }

    /** withItalic */
    public class_2583 method_10978(Boolean italic) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }

    /** withUnderline */
    public class_2583 method_30938(Boolean underline) { return new class_2583(color, bold, italic, underline, strikethrough, obfuscated, insertion); }

    /** withStrikethrough */
    public class_2583 method_36140(Boolean strike) { return new class_2583(color, bold, italic, underlined, strike, obfuscated, insertion); }

    /** withObfuscated */
    public class_2583 method_36141(Boolean obf) { return new class_2583(color, bold, italic, underlined, strikethrough, obf, insertion); }

    /** withInsertion */
    public class_2583 method_10975(String insertion) { return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }

    /** withFormatting */
    public class_2583 method_27706(class_124 f) {
        class_5251 c = color;
        Boolean b = bold, i = italic, u = underlined, s = strikethrough, o = obfuscated;
        switch (f) {
            case field_1051 -> o = true;
            case field_1067 -> b = true;
            case field_1055 -> s = true;
            case field_1073 -> u = true;
            case field_1056 -> i = true;
            case field_1070 -> { return field_24360; }
            default -> c = class_5251.method_27718(f);
        }
        return new class_2583(c, b, i, u, s, o, insertion);
    }

    /** withFormatting (several) */
    public class_2583 method_27704(class_124... formattings) {
        class_2583 s = this;
        for (class_124 f : formattings) s = s.method_27706(f);
        return s;
    }

    /** withExclusiveFormatting */
    public class_2583 method_27707(class_124 f) {
        if (f.method_543()) return field_24360.method_27706(f).method_10975(insertion);
        return method_27706(f);
    }

    /** withParent: this style, with what it leaves unset taken from the parent. */
    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) return parent;
        if (parent == field_24360) return this;
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, insertion != null ? insertion : parent.insertion);
    }

    Boolean boldRaw() { return bold; }
    Boolean italicRaw() { return italic; }
    Boolean underlinedRaw() { return underlined; }
    Boolean strikethroughRaw() { return strikethrough; }
    Boolean obfuscatedRaw() { return obfuscated; }

    @Override
    public boolean equals(Object o) {
        // Equality covers only these seven parts, since the click, hover and font parts of
        // Minecraft's Style are absent here.
        return this == o || (o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined) && Objects.equals(strikethrough, s.strikethrough)
                && Objects.equals(obfuscated, s.obfuscated) && Objects.equals(insertion, s.insertion));
    }

    @Override
    public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + ", strikethrough="
                + strikethrough + ", obfuscated=" + obfuscated + ", insertion=" + insertion + "}";
    }
}
