// Stand-in for Fabric Loader's ModContainer: a loaded mod's metadata and the root of its files.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModMetadata;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    /** The file or folder at {@code file} (relative to the mod's root), if it exists. */
    Optional<Path> findPath(String file);
}
