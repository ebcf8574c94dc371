// Stand-in for Minecraft's class_2564 (Texts): text helpers.
package net.minecraft;

public class class_2564 {
    /** setStyleIfAbsent: fills the text's unset style parts from the given style. */
    public static class_5250 method_10889(class_5250 text, class_2583 style) {
        if (style.method_10967()) return text;
        class_2583 own = text.method_10866();
        if (own.method_10967()) return text.method_10862(style);
        return own.equals(style) ? text : text.method_10862(own.method_27702(style));
    }
}
