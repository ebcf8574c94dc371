// Stand-in for Minecraft's class_1091 (ModelIdentifier): a model's id plus its variant ("inventory", "facing=north", ...).
package net.minecraft;

public record class_1091(class_2960 comp_2875, String comp_2876) {
    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
