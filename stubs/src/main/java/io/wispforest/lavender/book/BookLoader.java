// Stand-in for Lavender's BookLoader: finds a book by id from its definition file in the resources.
package io.wispforest.lavender.book;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class BookLoader {

    private static final Map<class_2960, Optional<Book>> LOADED = new HashMap<>();

    private BookLoader() {
    }

    /**
     * The book with this id, or null when no {@code assets/<namespace>/lavender/books/<path>.json}
     * is on the class path.
     */
    public static synchronized @Nullable Book get(class_2960 id) {
        return LOADED.computeIfAbsent(id, BookLoader::load).orElse(null);
    }

    private static Optional<Book> load(class_2960 id) {
        String path = "assets/" + id.method_12836() + "/lavender/books/" + id.method_12832() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = BookLoader.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                return Optional.empty();
            }
            return Optional.of(new Book(id, new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException e) {
            return Optional.empty();
        }
    }
}
