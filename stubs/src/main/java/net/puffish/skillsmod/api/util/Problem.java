// Stand-in for Pufferfish's Skills Problem: a message saying what is wrong with a config.
package net.puffish.skillsmod.api.util;

public record Problem(String message) {
    public static Problem message(String message) {
        return new Problem(message);
    }

    @Override
    public String toString() {
        return message;
    }
}
