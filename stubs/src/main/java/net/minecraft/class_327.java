// Stand-in for Minecraft's class_327 (TextRenderer): measures text at a flat 6 px per character and wraps it by words.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Width of every character here (the real font varies per glyph). */
    public static final int CHAR_WIDTH = 6;

    /** fontHeight */
    public final int field_2000 = 9;

    public class_327() {
    }

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : strip(text).length() * CHAR_WIDTH;
    }

    /** getWidth */
    public int method_27525(class_5348 text) {
        return method_1727(plain(text));
    }

    /** getWidth */
    public int method_30880(class_5481 text) {
        return method_1727(plain(text));
    }

    /** trimToWidth */
    public String method_27523(String text, int width) {
        String s = strip(text);
        int chars = Math.max(0, width / CHAR_WIDTH);
        return s.length() <= chars ? s : s.substring(0, chars);
    }

    /** trimToWidth */
    public class_5348 method_1714(class_5348 text, int width) {
        return class_5348.method_29430(method_27523(plain(text), width));
    }

    /** wrapLines: greedy word wrap, breaking at newlines and inside words longer than a line. */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> out = new ArrayList<>();
        for (String line : wrap(plain(text), width)) out.add(new PlainLine(line));
        return out;
    }

    /** Word-wraps plain text to lines no wider than width (at least one character per line). */
    public static List<String> wrap(String text, int width) {
        int max = Math.max(1, width / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String paragraph : strip(text).split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                while (word.length() > max) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    lines.add(word.substring(0, max));
                    word = word.substring(max);
                }
                if (line.length() == 0) {
                    line.append(word);
                } else if (line.length() + 1 + word.length() <= max) {
                    line.append(' ').append(word);
                } else {
                    lines.add(line.toString());
                    line.setLength(0);
                    line.append(word);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The plain string of any text-like value (Text, StringVisitable, OrderedText, String). */
    public static String plain(Object text) {
        if (text == null) return "";
        if (text instanceof PlainLine line) return line.text();
        if (text instanceof class_5348 visitable) return visitable.getString();
        if (text instanceof class_5481 ordered) {
            StringBuilder out = new StringBuilder();
            ordered.accept((index, style, codePoint) -> {
                out.appendCodePoint(codePoint);
                return true;
            });
            return out.toString();
        }
        return strip(String.valueOf(text));
    }

    /** Removes section-sign formatting codes. */
    static String strip(String text) {
        if (text == null || text.indexOf('\u00a7') < 0) return text == null ? "" : text;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) {
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** One wrapped line: OrderedText made from a plain string. */
    public record PlainLine(String text) implements class_5481 {
        @Override
        public String toString() {
            return text;
        }
    }
}
