// Stand-in for Lavender's LavenderBookScreen: the screen showing an open book.
package io.wispforest.lavender.client;

import io.wispforest.lavender.book.Book;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public class LavenderBookScreen extends class_437 {

    public final Book book;

    public LavenderBookScreen(Book book) {
        super(class_2561.method_43470(book.id().toString()));
        this.book = book;
    }
}
