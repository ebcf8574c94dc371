// Stand-in for Fabric API's Event: keeps listeners (in phases) and exposes an invoker that calls them in order.
package net.fabricmc.fabric.api.event;

import net.minecraft.class_2960;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

public abstract class Event<T> {
    /** The phase listeners go to when registered without one: fabric:default. */
    public static final class_2960 DEFAULT_PHASE = class_2960.method_60655("fabric", "default");

    protected volatile T invoker;

    /** The invoker: calling it calls every listener, in phase order and then registration order. */
    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);

    public void register(class_2960 phase, T listener) {
        throw new UnsupportedOperationException("This event has no phases");
    }

    public void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
        throw new UnsupportedOperationException("This event has no phases");
    }

    /** The array-backed event EventFactory creates. */
    static final class ArrayBacked<T> extends Event<T> {
        private final Class<? super T> type;
        private final Function<T[], T> invokerFactory;
        /** Phase id wrapper (ids may be compared by equals) to its listeners, in creation order. */
        private final Map<PhaseKey, List<T>> phases = new LinkedHashMap<>();
        /** Ordering constraints: phase -> phases that must run after it. */
        private final Map<PhaseKey, Set<PhaseKey>> after = new LinkedHashMap<>();

        ArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory, class_2960... defaultPhases) {
            this.type = type;
            this.invokerFactory = invokerFactory;
            phases.put(new PhaseKey(DEFAULT_PHASE), new ArrayList<>());
            for (int i = 0; i < defaultPhases.length; i++) {
                phases.computeIfAbsent(new PhaseKey(defaultPhases[i]), k -> new ArrayList<>());
                if (i > 0) {
                    order(new PhaseKey(defaultPhases[i - 1]), new PhaseKey(defaultPhases[i]));
                }
            }
            rebuild();
        }

        @Override
        public void register(T listener) {
            register(DEFAULT_PHASE, listener);
        }

        @Override
        public synchronized void register(class_2960 phase, T listener) {
            Objects.requireNonNull(listener, "Tried to register a null listener!");
            phases.computeIfAbsent(new PhaseKey(phase), k -> new ArrayList<>()).add(listener);
            rebuild();
        }

        @Override
        public synchronized void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
            if (Objects.equals(firstPhase, secondPhase)) {
                throw new IllegalArgumentException("Tried to add a phase that depends on itself.");
            }
            PhaseKey first = new PhaseKey(firstPhase);
            PhaseKey second = new PhaseKey(secondPhase);
            phases.computeIfAbsent(first, k -> new ArrayList<>());
            phases.computeIfAbsent(second, k -> new ArrayList<>());
            order(first, second);
            rebuild();
        }

        private void order(PhaseKey first, PhaseKey second) {
            after.computeIfAbsent(first, k -> new LinkedHashSet<>()).add(second);
        }

        /** Phases sorted so every "first" precedes its "second"; unrelated phases keep creation order. */
        private List<PhaseKey> sortedPhases() {
            Map<PhaseKey, Integer> incoming = new LinkedHashMap<>();
            for (PhaseKey phase : phases.keySet()) {
                incoming.put(phase, 0);
            }
            after.forEach((first, seconds) -> seconds.forEach(s -> incoming.merge(s, 1, Integer::sum)));
            List<PhaseKey> result = new ArrayList<>();
            Deque<PhaseKey> ready = new ArrayDeque<>();
            for (PhaseKey phase : phases.keySet()) {
                if (incoming.get(phase) == 0) {
                    ready.add(phase);
                }
            }
            while (!ready.isEmpty()) {
                PhaseKey phase = ready.poll();
                result.add(phase);
                for (PhaseKey next : after.getOrDefault(phase, Set.of())) {
                    if (incoming.merge(next, -1, Integer::sum) == 0) {
                        ready.add(next);
                    }
                }
            }
            // A cycle leaves phases out; they run last, in creation order.
            for (PhaseKey phase : phases.keySet()) {
                if (!result.contains(phase)) {
                    result.add(phase);
                }
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        private void rebuild() {
            List<T> all = new ArrayList<>();
            for (PhaseKey phase : sortedPhases()) {
                all.addAll(phases.get(phase));
            }
            T[] array = (T[]) Array.newInstance(type, all.size());
            invoker = invokerFactory.apply(all.toArray(array));
        }
    }

    /** Wraps a phase id so a null id (from an unfinished Identifier stand-in) still works as a key. */
    private record PhaseKey(class_2960 id) {
    }
}
