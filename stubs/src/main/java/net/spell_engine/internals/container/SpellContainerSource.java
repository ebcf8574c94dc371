// Stand-in for Spell Engine's SpellContainerSource: where a player's spell containers come from, and the player's active set.
package net.spell_engine.internals.container;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.container.SpellContainerHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Named sources of spell containers ({@code main_hand}, {@code off_hand}, {@code server_side}), asked in
 * list order by {@link #update}, which stores the player's active containers ({@link #activeContainers}).
 * A source marked dirty with {@link #setDirty} makes the next {@link #update} (or {@link #activeContainers})
 * recompute.
 */
public final class SpellContainerSource {
    private SpellContainerSource() {}

    @FunctionalInterface
    public interface Source {
        List<SourcedContainer> getSpellContainers(class_1657 player, String name);
    }

    /** A value that changes when the source's containers may have changed (null = always re-read). */
    @FunctionalInterface
    public interface DirtyChecker {
        Object current(class_1657 player);
    }

    public record Entry(String name, Source source, @Nullable DirtyChecker checker) {
    }

    public record SourcedContainer(String name, class_1799 itemStack, SpellContainer container) {
    }

    /** What a player carries for Spell Engine: containers granted on the server side, by key. */
    public interface Owner {
        default Map<String, SpellContainer> serverSideSpellContainers() {
            synchronized (SERVER_SIDE) {
                return SERVER_SIDE.computeIfAbsent(this, owner -> new ConcurrentHashMap<>());
            }
        }

        default void markServerSideSpellContainersDirty() {
            if (this instanceof class_1657 player) setDirty(player, "server_side");
        }
    }

    private static final Map<Owner, Map<String, SpellContainer>> SERVER_SIDE = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_1657, Set<String>> DIRTY = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<class_1657, List<SourcedContainer>> ACTIVE = Collections.synchronizedMap(new WeakHashMap<>());

    public static final List<Entry> sources = new ArrayList<>(List.of(
            new Entry("main_hand", (player, name) -> hand(player, class_1268.field_5808, name), null),
            new Entry("off_hand", (player, name) -> hand(player, class_1268.field_5810, name), null),
            new Entry("server_side", SpellContainerSource::serverSide, null)));

    private static List<SourcedContainer> hand(class_1657 player, class_1268 hand, String name) {
        class_1799 stack = player.method_5998(hand);
        SpellContainer container = SpellContainerHelper.containerFromItemStack(stack);
        return container == null ? List.of() : List.of(new SourcedContainer(name, stack, container));
    }

    private static List<SourcedContainer> serverSide(class_1657 player, String name) {
        Object holder = player;
        if (!(holder instanceof Owner owner)) return List.of();
        List<SourcedContainer> out = new ArrayList<>();
        new LinkedHashMap<>(owner.serverSideSpellContainers()).forEach((key, container) ->
                out.add(new SourcedContainer(name, class_1799.field_8037, container)));
        return out;
    }

    public static void setDirty(class_1657 player, String source) {
        DIRTY.computeIfAbsent(player, p -> ConcurrentHashMap.newKeySet()).add(source);
    }

    /** Re-reads every source for the player, in list order. */
    public static void update(class_1657 player) {
        DIRTY.remove(player);
        List<SourcedContainer> active = new ArrayList<>();
        class_1799 held = player.method_5998(class_1268.field_5808);
        SpellContainer heldContainer = SpellContainerHelper.containerFromItemStack(held);
        for (Entry entry : List.copyOf(sources)) {
            for (SourcedContainer sourced : entry.source().getSpellContainers(player, entry.name())) {
                // the held item's own container decides whether the main hand counts at all
                if (entry.name().equals("main_hand") && heldContainer == null) continue;
                active.add(sourced);
            }
        }
        ACTIVE.put(player, List.copyOf(active));
    }

    /** The player's active containers, recomputed when a source was marked dirty or none were computed. */
    public static List<SourcedContainer> activeContainers(class_1657 player) {
        if (!ACTIVE.containsKey(player) || DIRTY.containsKey(player)) update(player);
        return ACTIVE.getOrDefault(player, List.of());
    }
}
