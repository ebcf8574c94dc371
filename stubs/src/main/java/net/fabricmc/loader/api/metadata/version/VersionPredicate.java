// Stand-in for Fabric Loader's VersionPredicate: a version range such as ">=1.10.0" or "1.2.x".
package net.fabricmc.loader.api.metadata.version;

import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;
import net.fabricmc.loader.impl.SimpleVersion;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public interface VersionPredicate extends Predicate<Version> {

    /** Whitespace-separated terms, all of which must hold; "*" matches every version. */
    static VersionPredicate parse(String predicate) throws VersionParsingException {
        List<Predicate<Version>> terms = new ArrayList<>();
        for (String term : predicate.trim().split("\\s+")) {
            if (term.isEmpty() || term.equals("*")) {
                continue;
            }
            terms.add(SimpleVersion.predicate(term));
        }
        String text = predicate.trim();
        return new VersionPredicate() {
            @Override
            public boolean test(Version version) {
                // Every term must hold, so a "||" between ranges cannot give an either-or match as
                // it does in Fabric Loader.
                return terms.stream().allMatch(t -> t.test(version));
            }

            @Override
            public String toString() {
                return text;
            }
        };
    }
}
