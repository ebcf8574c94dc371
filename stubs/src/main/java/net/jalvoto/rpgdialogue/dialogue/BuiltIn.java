// Stand-in for RPG Dialogue's built-in data types: flag and completion conditions, the set_flag action.
package net.jalvoto.rpgdialogue.dialogue;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2960;

/**
 * The types every dialogue can use:
 * <ul>
 *   <li>condition {@code rpgdialogue:flag} {@code {"flag": id}}: the player holds the flag;</li>
 *   <li>condition {@code rpgdialogue:completed} {@code {"dialogue": id}}: the player has completed that id;</li>
 *   <li>condition {@code rpgdialogue:not} {@code {"condition": {...}}} and {@code rpgdialogue:all}
 *       {@code {"conditions": [...]}};</li>
 *   <li>actions {@code rpgdialogue:set_flag} and {@code rpgdialogue:clear_flag} {@code {"flag": id}}.</li>
 * </ul>
 */
final class BuiltIn {
    private BuiltIn() {}

    private static boolean done;

    static synchronized void register() {
        if (done) return;
        done = true;
        DialogueCondition.register(id("flag"), Flag.CODEC);
        DialogueCondition.register(id("completed"), Completed.CODEC);
        DialogueCondition.register(id("not"), Not.CODEC);
        DialogueCondition.register(id("all"), All.CODEC);
        DialogueAction.register(id("set_flag"), SetFlag.SET);
        DialogueAction.register(id("clear_flag"), SetFlag.CLEAR);
    }

    static class_2960 id(String path) {
        return class_2960.method_60655("rpgdialogue", path);
    }

    record Flag(class_2960 flag) implements DialogueCondition {
        static final MapCodec<Flag> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_2960.field_25139.fieldOf("flag").forGetter(Flag::flag)
        ).apply(i, Flag::new));

        @Override
        public MapCodec<? extends DialogueCondition> codec() {
            return CODEC;
        }

        @Override
        public boolean test(DialogueContext cx) {
            return PlayerFlags.has(cx.player(), flag);
        }
    }

    record Completed(class_2960 dialogue) implements DialogueCondition {
        static final MapCodec<Completed> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                class_2960.field_25139.fieldOf("dialogue").forGetter(Completed::dialogue)
        ).apply(i, Completed::new));

        @Override
        public MapCodec<? extends DialogueCondition> codec() {
            return CODEC;
        }

        @Override
        public boolean test(DialogueContext cx) {
            return DialogueManager.hasCompleted(cx.player(), dialogue);
        }
    }

    record Not(DialogueCondition condition) implements DialogueCondition {
        static final MapCodec<Not> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                DialogueCondition.CODEC.fieldOf("condition").forGetter(Not::condition)
        ).apply(i, Not::new));

        @Override
        public MapCodec<? extends DialogueCondition> codec() {
            return CODEC;
        }

        @Override
        public boolean test(DialogueContext cx) {
            return !condition.test(cx);
        }
    }

    record All(List<DialogueCondition> conditions) implements DialogueCondition {
        static final MapCodec<All> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                DialogueCondition.CODEC.listOf().fieldOf("conditions").forGetter(All::conditions)
        ).apply(i, All::new));

        @Override
        public MapCodec<? extends DialogueCondition> codec() {
            return CODEC;
        }

        @Override
        public boolean test(DialogueContext cx) {
            return conditions.stream().allMatch(c -> c.test(cx));
        }
    }

    record SetFlag(class_2960 flag, boolean value) implements DialogueAction {
        static final MapCodec<SetFlag> SET = codec(true);
        static final MapCodec<SetFlag> CLEAR = codec(false);

        private static MapCodec<SetFlag> codec(boolean value) {
            return RecordCodecBuilder.mapCodec(i -> i.group(
                    class_2960.field_25139.fieldOf("flag").forGetter(SetFlag::flag)
            ).apply(i, flag -> new SetFlag(flag, value)));
        }

        @Override
        public MapCodec<? extends DialogueAction> codec() {
            return value ? SET : CLEAR;
        }

        @Override
        public void run(DialogueContext cx) {
            PlayerFlags.set(cx.player(), flag, value);
        }
    }
}
