// Stand-in for Fabric API's resource reload bookkeeping: keeps listeners per resource type and runs them when the host reloads.
package net.fabricmc.fabric.impl.resource;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_7225;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/**
 * Host use: {@code ResourceManagerHelperImpl.reload(class_3264.field_14190, serverDataManager, registries)} for data
 * (server), {@code reload(class_3264.field_14188, clientAssetManager, registries)} for assets (client). Listeners run
 * one after another on the calling thread, dependencies first, otherwise in registration order.
 */
public final class ResourceManagerHelperImpl implements ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelperImpl> BY_TYPE = new EnumMap<>(class_3264.class);

    private record Entry(class_2960 id, Function<class_7225.class_7874, IdentifiableResourceReloadListener> factory) {
    }

    private final class_3264 type;
    private final List<Entry> entries = new ArrayList<>();

    private ResourceManagerHelperImpl(class_3264 type) {
        this.type = type;
    }

    public static synchronized ResourceManagerHelperImpl get(class_3264 type) {
        return BY_TYPE.computeIfAbsent(type, ResourceManagerHelperImpl::new);
    }

    @Override
    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        add(listener.getFabricId(), registries -> listener);
    }

    @Override
    public void registerReloadListener(class_2960 identifier,
            Function<class_7225.class_7874, IdentifiableResourceReloadListener> listenerFactory) {
        if (type != class_3264.field_14190) {
            throw new UnsupportedOperationException("Only the data resource manager supports registry-aware reload listeners");
        }
        add(identifier, listenerFactory);
    }

    private synchronized void add(class_2960 id, Function<class_7225.class_7874, IdentifiableResourceReloadListener> factory) {
        for (Entry existing : entries) {
            if (Objects.equals(existing.id(), id)) {
                throw new IllegalStateException("Tried to register resource reload listener " + id + " twice!");
            }
        }
        entries.add(new Entry(id, factory));
    }

    /** The listeners for one reload (factories called with {@code registries}), in the order they run. */
    public synchronized List<IdentifiableResourceReloadListener> listeners(class_7225.class_7874 registries) {
        List<IdentifiableResourceReloadListener> made = new ArrayList<>();
        for (Entry entry : entries) {
            made.add(entry.factory().apply(registries));
        }
        List<IdentifiableResourceReloadListener> sorted = new ArrayList<>();
        Set<IdentifiableResourceReloadListener> placed = new HashSet<>();
        Set<class_2960> done = new LinkedHashSet<>();
        boolean progress = true;
        while (sorted.size() < made.size() && progress) {
            progress = false;
            for (IdentifiableResourceReloadListener listener : made) {
                if (placed.contains(listener)) {
                    continue;
                }
                boolean ready = true;
                for (class_2960 dependency : listener.getFabricDependencies()) {
                    boolean known = made.stream().anyMatch(l -> Objects.equals(l.getFabricId(), dependency));
                    if (known && !done.contains(dependency)) {
                        ready = false;
                    }
                }
                if (ready) {
                    sorted.add(listener);
                    placed.add(listener);
                    done.add(listener.getFabricId());
                    progress = true;
                }
            }
        }
        for (IdentifiableResourceReloadListener listener : made) {
            if (!placed.contains(listener)) {
                sorted.add(listener); // dependency cycle: run anyway, in registration order
            }
        }
        return sorted;
    }

    public static void reload(class_3264 type, class_3300 manager) {
        reload(type, manager, null);
    }

    /** Runs every listener of {@code type} over {@code manager}, now; a failing listener is reported and skipped. */
    public static void reload(class_3264 type, class_3300 manager, class_7225.class_7874 registries) {
        for (IdentifiableResourceReloadListener listener : get(type).listeners(registries)) {
            try {
                reload(listener, manager);
            } catch (RuntimeException e) {
                System.err.println("[ResourceManagerHelper] reload listener " + listener.getFabricId() + " failed: " + e);
                e.printStackTrace();
            }
        }
    }

    /** Runs one listener over {@code manager}, now (as the game runs its own listeners before the mods'). */
    public static void reload(class_3302 listener, class_3300 manager) {
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T preparedObject) {
                return CompletableFuture.completedFuture(preparedObject);
            }
        };
        // Both executors run each task at once on the calling thread and the synchronizer hands
        // back an already completed future, so the listener has finished before join returns;
        // Fabric API instead adds mod listeners to the game's own reload, which can run
        // preparation work on background threads.
        listener.method_25931(synchronizer, manager, class_3695.field_16280, class_3695.field_16280, Runnable::run, Runnable::run).join();
    }
}
