// Stand-in for Spell Engine's SpellCast: the outcome of an attempt to cast.
package net.spell_engine.internals.casting;

public final class SpellCast {
    private SpellCast() {}

    public record Attempt(Result result) {
        public enum Result {
            SUCCESS,
            MISSING_ITEM,
            ON_COOLDOWN,
            NONE
        }

        public static Attempt none() {
            return new Attempt(Result.NONE);
        }

        public static Attempt success() {
            return new Attempt(Result.SUCCESS);
        }

        public boolean isSuccess() {
            return result == Result.SUCCESS;
        }

        public boolean isFail() {
            return result != Result.SUCCESS;
        }
    }
}
