// Stand-in for Minecraft's class_7367 (InputSupplier): opens something that can fail with an IOException.
package net.minecraft;

import java.io.IOException;

@FunctionalInterface
public interface class_7367<T> {
    T get() throws IOException;
}
