// Stand-in for Sodium's OptionImpact: how much an option costs in performance.
package net.caffeinemc.mods.sodium.api.config.option;

public enum OptionImpact {
    LOW, MEDIUM, HIGH, VARIES
}
