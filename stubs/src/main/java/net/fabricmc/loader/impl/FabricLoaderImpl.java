// Stand-in for Fabric Loader's implementation: finds every fabric.mod.json on the class path and answers FabricLoader's questions.
package net.fabricmc.loader.impl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.MappingResolver;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.api.metadata.ModMetadata;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * System properties the host may set: {@code fabric.configDir} (default {@code <gameDir>/config}),
 * {@code fabric.gameDir} (default the working directory), {@code fabric.env} ("client" or "server", default client)
 * and {@code fabric.development} (default false).
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Map<String, ModContainer> mods;

    private FabricLoaderImpl() {
    }

    /** Scans on first use: each class-path entry, folder or jar, for files named fabric.mod.json at any depth. */
    private synchronized Map<String, ModContainer> mods() {
        if (mods == null) {
            Map<String, ModContainer> found = new LinkedHashMap<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (entry.isEmpty()) {
                    continue;
                }
                Path path = Path.of(entry);
                try {
                    if (Files.isDirectory(path)) {
                        try (Stream<Path> walk = Files.walk(path)) {
                            // Every fabric.mod.json at any depth of a folder or jar counts as a
                            // mod, where Fabric Loader reads only the one at the root of each mod;
                            // the jar walk below does the same.
                            for (Path file : walk.filter(p -> p.getFileName() != null
                                    && p.getFileName().toString().equals("fabric.mod.json")).toList()) {
                                add(found, file);
                            }
                        }
                    } else if (Files.isRegularFile(path) && entry.endsWith(".jar")) {
                        FileSystem jar = FileSystems.newFileSystem(path, (ClassLoader) null);
                        try (Stream<Path> walk = Files.walk(jar.getPath("/"))) {
                            for (Path file : walk.filter(p -> p.getFileName() != null
                                    && p.getFileName().toString().equals("fabric.mod.json")).toList()) {
                                add(found, file);
                            }
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    System.err.println("[FabricLoader stand-in] could not scan " + entry + ": " + e);
                }
            }
            // Also whatever the class loader sees at the root (covers launchers whose class path is a manifest jar).
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                if (loader == null) {
                    loader = FabricLoaderImpl.class.getClassLoader();
                }
                for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                    URI uri = url.toURI();
                    if ("jar".equals(uri.getScheme())) {
                        try {
                            FileSystems.getFileSystem(uri);
                        } catch (FileSystemNotFoundException e) {
                            FileSystems.newFileSystem(uri, Map.of());
                        }
                    }
                    add(found, Path.of(uri));
                }
            } catch (IOException | URISyntaxException | RuntimeException e) {
                System.err.println("[FabricLoader stand-in] could not list fabric.mod.json resources: " + e);
            }
            mods = Collections.unmodifiableMap(found);
        }
        return mods;
    }

    private static void add(Map<String, ModContainer> found, Path file) throws IOException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // A file without an id is skipped and a missing version becomes 0.0.0, where Fabric Loader
        // treats both fields as required and reports the mod as invalid.
        if (!json.has("id")) {
            return;
        }
        String id = json.get("id").getAsString();
        String versionText = json.has("version") ? json.get("version").getAsString() : "0.0.0";
        Version version;
        try {
            version = Version.parse(versionText);
        } catch (VersionParsingException e) {
            throw new IOException(e);
        }
        String name = json.has("name") ? json.get("name").getAsString() : id;
        String description = json.has("description") ? json.get("description").getAsString() : "";
        found.putIfAbsent(id, new Container(new Metadata(id, version, name, description), file.getParent()));
    }

    /** Reads a fabric.mod.json from a stream (for hosts that want the entry points). */
    public static JsonObject readModJson(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Override
    public boolean isModLoaded(String id) {
        // Only ids read from fabric.mod.json files count, so ids that Fabric Loader supplies
        // itself, such as minecraft, java and fabricloader, are loaded here only if some such file
        // declares them.
        return mods().containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods().get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return mods().values();
    }

    @Override
    public EnvType getEnvironmentType() {
        return "server".equalsIgnoreCase(System.getProperty("fabric.env")) ? EnvType.SERVER : EnvType.CLIENT;
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return Boolean.getBoolean("fabric.development");
    }

    @Override
    public MappingResolver getMappingResolver() {
        // Always the identity resolver, where Fabric Loader in a development setup maps between
        // intermediary and named names.
        return MappingResolver.IDENTITY;
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    }

    /** The folder named by {@code fabric.configDir}, created if missing. */
    @Override
    public Path getConfigDir() {
        String named = System.getProperty("fabric.configDir");
        Path dir = named != null ? Path.of(named).toAbsolutePath().normalize() : getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating config directory", e);
        }
        return dir;
    }

    private record Metadata(String id, Version version, String name, String description) implements ModMetadata {
        @Override
        public String getType() {
            return "fabric";
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public Version getVersion() {
            return version;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getDescription() {
            return description;
        }
    }

    private record Container(ModMetadata metadata, Path root) implements ModContainer {
        @Override
        public ModMetadata getMetadata() {
            return metadata;
        }

        @Override
        public List<Path> getRootPaths() {
            return new ArrayList<>(List.of(root));
        }

        @Override
        public Optional<Path> findPath(String file) {
            Path path = root.resolve(file.replace("/", root.getFileSystem().getSeparator()));
            return Files.exists(path) ? Optional.of(path) : Optional.empty();
        }
    }
}
