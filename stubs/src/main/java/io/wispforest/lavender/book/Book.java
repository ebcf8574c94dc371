// Stand-in for Lavender's Book: a guide book known by its id, with its definition's text.
package io.wispforest.lavender.book;

import net.minecraft.class_2960;

/**
 * @param id         the book's id
 * @param definition the JSON text of {@code assets/<namespace>/lavender/books/<path>.json}
 */
public record Book(class_2960 id, String definition) {
}
