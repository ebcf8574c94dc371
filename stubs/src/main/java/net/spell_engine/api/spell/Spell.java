// Stand-in for Spell Engine's Spell: a spell's definition (only its type is held here).
package net.spell_engine.api.spell;

public class Spell {
    public enum Type {
        ACTIVE,
        PASSIVE
    }

    public Type type = Type.ACTIVE;

    public Spell() {
    }

    public Spell(Type type) {
        this.type = type;
    }
}
