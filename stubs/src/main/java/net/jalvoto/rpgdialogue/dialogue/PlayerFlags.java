// Stand-in for RPG Dialogue's PlayerFlags: named on/off flags per player, set by dialogue data or code.
package net.jalvoto.rpgdialogue.dialogue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.jalvoto.rpgdialogue.platform.services.IAttachmentHelper;

/** The flags a player holds; a flag is either held (on) or absent (off). */
public final class PlayerFlags {
    private static final IAttachmentHelper.Attached<Set<class_2960>> FLAGS =
            IAttachmentHelper.INSTANCE.attach("rpgdialogue:flags", Set::of);

    private PlayerFlags() {}

    public static boolean has(class_3222 player, class_2960 flag) {
        return FLAGS.get(player).contains(flag);
    }

    public static void set(class_3222 player, class_2960 flag, boolean on) {
        Set<class_2960> flags = new HashSet<>(FLAGS.get(player));
        if (on ? flags.add(flag) : flags.remove(flag)) FLAGS.set(player, Set.copyOf(flags));
    }

    /** Every flag the player holds (an unmodifiable snapshot). */
    public static Set<class_2960> all(class_3222 player) {
        return FLAGS.get(player);
    }
}
