// Stand-in for Reactive Music's RMSongpackZip: a loaded songpack (its folder and its config text).
package circuitlord.reactivemusic;

import java.nio.file.Path;

/**
 * @param path     the songpack's folder (or zip)
 * @param embedded whether it ships inside a mod
 * @param config   the text of its YAML config
 */
public record RMSongpackZip(Path path, boolean embedded, String config) {
}
