// Stand-in for Fabric Loader's version implementation: semantic versions (x.y.z[-pre][+build]) and plain strings.
package net.fabricmc.loader.impl;

import net.fabricmc.loader.api.Version;
import net.fabricmc.loader.api.VersionParsingException;

import java.util.Arrays;
import java.util.function.Predicate;

public final class SimpleVersion implements Version {
    private final String friendly;
    /** Numeric components, or null when the string is not a semantic version. */
    private final int[] components;
    private final String prerelease;

    private SimpleVersion(String friendly, int[] components, String prerelease) {
        this.friendly = friendly;
        this.components = components;
        this.prerelease = prerelease;
    }

    /** A semantic version where possible, else a plain string version; only an empty string fails. */
    public static SimpleVersion parse(String string) throws VersionParsingException {
        if (string == null || string.isEmpty()) {
            throw new VersionParsingException("Version must be a non-empty string!");
        }
        try {
            return semantic(string);
        } catch (VersionParsingException e) {
            return new SimpleVersion(string, null, null);
        }
    }

    public static SimpleVersion semantic(String string) throws VersionParsingException {
        String core = string;
        int plus = core.indexOf('+');
        if (plus >= 0) {
            core = core.substring(0, plus);
        }
        String pre = null;
        int dash = core.indexOf('-');
        if (dash >= 0) {
            pre = core.substring(dash + 1);
            core = core.substring(0, dash);
        }
        String[] parts = core.split("\\.");
        int[] numbers = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                numbers[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                throw new VersionParsingException("Could not parse version number component '" + parts[i] + "'!");
            }
        }
        return new SimpleVersion(string, numbers, pre);
    }

    @Override
    public String getFriendlyString() {
        return friendly;
    }

    @Override
    public int compareTo(Version o) {
        if (o instanceof SimpleVersion other && components != null && other.components != null) {
            int n = Math.max(components.length, other.components.length);
            for (int i = 0; i < n; i++) {
                int a = i < components.length ? components[i] : 0;
                int b = i < other.components.length ? other.components[i] : 0;
                if (a != b) {
                    return Integer.compare(a, b);
                }
            }
            if (prerelease == null) {
                return other.prerelease == null ? 0 : 1;
            }
            // Prereleases are compared here as whole strings, so alpha.10 sorts before alpha.2.
            // Fabric Loader's semantic versions split a prerelease at its dots and compare numeric
            // parts as numbers, which puts alpha.10 after alpha.2.
            return other.prerelease == null ? -1 : prerelease.compareTo(other.prerelease);
        }
        return friendly.compareTo(o.getFriendlyString());
    }

    /** One term: an operator (>=, <=, >, <, =, ~, ^ or none) and a version, with x wildcards allowed. */
    public static Predicate<Version> predicate(String term) throws VersionParsingException {
        String op = "=";
        for (String candidate : new String[]{">=", "<=", ">", "<", "=", "~", "^"}) {
            if (term.startsWith(candidate)) {
                op = candidate;
                term = term.substring(candidate.length());
                break;
            }
        }
        if (term.endsWith(".x") || term.endsWith(".X") || term.endsWith(".*")) {
            SimpleVersion prefix = semantic(term.substring(0, term.length() - 2));
            return v -> v instanceof SimpleVersion s && s.components != null
                    && s.components.length >= prefix.components.length
                    && Arrays.equals(Arrays.copyOf(s.components, prefix.components.length), prefix.components);
        }
        SimpleVersion bound = semantic(term);
        return switch (op) {
            case ">=" -> v -> v.compareTo(bound) >= 0;
            case "<=" -> v -> v.compareTo(bound) <= 0;
            case ">" -> v -> v.compareTo(bound) > 0;
            case "<" -> v -> v.compareTo(bound) < 0;
            case "~" -> v -> v.compareTo(bound) >= 0 && v instanceof SimpleVersion s && s.components != null
                    && s.components.length >= 2 && bound.components.length >= 2
                    && s.components[0] == bound.components[0] && s.components[1] == bound.components[1];
            case "^" -> v -> v.compareTo(bound) >= 0 && v instanceof SimpleVersion s && s.components != null
                    && s.components[0] == bound.components[0];
            default -> v -> v.compareTo(bound) == 0;
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SimpleVersion other && compareTo(other) == 0 && friendly.equals(other.friendly);
    }

    @Override
    public int hashCode() {
        return friendly.hashCode();
    }

    @Override
    public String toString() {
        return friendly;
    }
}
