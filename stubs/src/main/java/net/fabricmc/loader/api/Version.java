// Stand-in for Fabric Loader's Version: a mod version, compared semantically when it parses as one.
package net.fabricmc.loader.api;

import net.fabricmc.loader.impl.SimpleVersion;

public interface Version extends Comparable<Version> {
    String getFriendlyString();

    static Version parse(String string) throws VersionParsingException {
        return SimpleVersion.parse(string);
    }
}
