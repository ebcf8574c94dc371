package net.jalvoto.valor_core;

import example.Host;

/**
 * The one game the tests share: the example host started once per test run, as the game starts the mod once.
 */
public final class Game {
    private static Host host;

    private Game() {
    }

    public static synchronized Host host() {
        if (host == null) {
            try {
                host = Host.start();
            } catch (Exception failed) {
                throw new IllegalStateException("The game did not start", failed);
            }
        }
        return host;
    }
}
