// Stand-in for Reactive Music's RMSongpackLoader: loads a songpack from its folder and keeps the available list.
package circuitlord.reactivemusic;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class RMSongpackLoader {

    /** Every songpack the player could pick, refilled by {@link #fetchAvailableSongpacks()}. */
    public static List<RMSongpackZip> availableSongpacks = new ArrayList<>();

    private RMSongpackLoader() {
    }

    /** Rebuilds the list of available songpacks (the stand-in has none of its own). */
    public static void fetchAvailableSongpacks() {
        availableSongpacks = new ArrayList<>();
    }

    /**
     * Reads the songpack in {@code songpackPath}, whose config is the file {@code yamlFileName}
     * there. Returns null when the config cannot be read.
     */
    public static RMSongpackZip loadSongpack(Path songpackPath, boolean embedded, String yamlFileName) {
        Path yaml = songpackPath.resolve(yamlFileName);
        if (!Files.isRegularFile(yaml)) {
            return null;
        }
        try {
            return new RMSongpackZip(songpackPath, embedded, Files.readString(yaml));
        } catch (IOException e) {
            return null;
        }
    }
}
