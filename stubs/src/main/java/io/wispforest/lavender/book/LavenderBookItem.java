// Stand-in for Lavender's LavenderBookItem: an item that opens the book it is bound to.
package io.wispforest.lavender.book;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public class LavenderBookItem extends class_1792 {

    private final class_2960 bookId;

    public LavenderBookItem(class_1792.class_1793 settings, class_2960 bookId) {
        super(settings);
        this.bookId = bookId;
    }

    /** The book a stack is bound to, or null for a stack of any other item or an unknown book. */
    public static @Nullable Book bookOf(class_1799 stack) {
        if (stack == null || !(stack.method_7909() instanceof LavenderBookItem book)) {
            return null;
        }
        return BookLoader.get(book.bookId);
    }
}
