// Stand-in for Fabric Loader's VersionParsingException: a version or version predicate that cannot be read.
package net.fabricmc.loader.api;

public class VersionParsingException extends Exception {
    public VersionParsingException() {
        super();
    }

    public VersionParsingException(String message) {
        super(message);
    }

    public VersionParsingException(Throwable cause) {
        super(cause);
    }

    public VersionParsingException(String message, Throwable cause) {
        super(message, cause);
    }
}
