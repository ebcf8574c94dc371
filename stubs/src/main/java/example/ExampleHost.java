// The example host: a short console program doing the host's part (Minecraft with Fabric Loader) for the mod.
package example;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the mod as the game would and reads the player's lines from standard input (see {@link Host}). The host
 * classes load through a class loader that joins the accessor mixins to their targets, as Fabric Loader would.
 */
public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            urls.add(new java.io.File(entry).toURI().toURL());
        }
        if (ExampleHost.class.getClassLoader() instanceof URLClassLoader own) {
            urls.addAll(List.of(own.getURLs()));
        }
        // -Dexample.dataPack=<folder>: a data pack folder (<folder>/data/...) the game loads beside the mods' data.
        if (System.getProperty("example.dataPack") != null) {
            urls.add(new java.io.File(System.getProperty("example.dataPack")).toURI().toURL());
        }
        // The loader and resource packs look for mods and packs along the class path.
        StringBuilder path = new StringBuilder();
        for (URL url : urls) {
            path.append(path.length() == 0 ? "" : java.io.File.pathSeparator).append(new java.io.File(url.toURI()).getPath());
        }
        System.setProperty("java.class.path", path.toString());
        ClassLoader loader = new Joining(urls.toArray(URL[]::new));
        Thread.currentThread().setContextClassLoader(loader);
        loader.loadClass("example.Host").getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /** Loads every class itself, adding accessor interfaces where a mixin names the class. */
    private static final class Joining extends URLClassLoader {
        private final MixinAccessors accessors;

        Joining(URL[] urls) {
            super(urls, ClassLoader.getPlatformClassLoader());
            accessors = MixinAccessors.load(this);
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            String path = name.replace('.', '/');
            try (InputStream in = getResourceAsStream(path + ".class")) {
                if (in == null) {
                    throw new ClassNotFoundException(name);
                }
                byte[] bytes = in.readAllBytes();
                if (accessors.targets(path)) {
                    bytes = accessors.apply(path, bytes);
                }
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException failed) {
                throw new ClassNotFoundException(name, failed);
            }
        }
    }
}
