// Stand-in for Minecraft's class_8779 (AdvancementEntry): an advancement with its id.
package net.minecraft;

public record class_8779(class_2960 comp_1919, class_161 comp_1920) {
    @Override
    public boolean equals(Object o) { return this == o || (o instanceof class_8779 e && e.comp_1919.equals(comp_1919)); }

    @Override
    public int hashCode() { return comp_1919.hashCode(); }

    @Override
    public String toString() { return comp_1919.toString(); }
}
