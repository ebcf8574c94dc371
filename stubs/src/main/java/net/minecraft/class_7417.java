// Stand-in for Minecraft's class_7417 (TextContent): what one text node says (a literal, a translation, a key bind).
package net.minecraft;

import java.util.Optional;

public interface class_7417 {
    /** visit with style */
    default <T> Optional<T> method_27659(class_5348.class_5246<T> visitor, class_2583 style) { return Optional.empty(); }

    /** visit */
    default <T> Optional<T> method_27660(class_5348.class_5245<T> visitor) { return Optional.empty(); }
}
