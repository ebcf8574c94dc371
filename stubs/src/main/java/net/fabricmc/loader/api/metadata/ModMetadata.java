// Stand-in for Fabric Loader's ModMetadata: what a mod's fabric.mod.json declares (id, version, name).
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    String getType();

    String getId();

    Version getVersion();

    String getName();

    String getDescription();
}
