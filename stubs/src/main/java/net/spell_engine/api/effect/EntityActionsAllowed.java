// Stand-in for Spell Engine's EntityActionsAllowed: what an impairing status effect still allows.
package net.spell_engine.api.effect;

public record EntityActionsAllowed(boolean canJump, boolean canMove, boolean canAttack, boolean canCastSpells,
                                   boolean canUseItems) {
    public static final EntityActionsAllowed ANY = new EntityActionsAllowed(true, true, true, true, true);
    public static final EntityActionsAllowed SILENCE = new EntityActionsAllowed(true, true, true, false, true);
    public static final EntityActionsAllowed STUN = new EntityActionsAllowed(false, false, false, false, false);
}
