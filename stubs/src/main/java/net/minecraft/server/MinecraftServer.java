// Stand-in for Minecraft's MinecraftServer: a plain server holding worlds by key, the player manager, data pack contents, ticks and queued tasks.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_1923;
import net.minecraft.class_1934;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_2902;
import net.minecraft.class_2989;
import net.minecraft.class_9383;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_3738;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.class_5322;
import net.minecraft.class_5350;
import net.minecraft.class_5455;

/**
 * A plain server, run on the caller's thread.
 *
 * <p>How the example host starts one:
 * <pre>
 *   MinecraftServer server = new MinecraftServer(registryManager, dataPackContents);
 *   class_3218 overworld = server.addWorld(class_1937.field_25179, class_2874.overworld());
 *   class_3222 player = new class_3222(server, overworld, new GameProfile(uuid, "Player"));
 *   server.method_3760().setPermissionLevel(uuid, 4);
 *   server.method_3760().method_14570(null, player, null);   // join
 *   server.tick(() -&gt; true);                                  // one server tick
 * </pre>
 * {@link #tick} advances the tick counter, ticks every world, then runs the tasks queued with
 * {@link #method_18858}. {@link #execute} runs a task at once (the caller is the server thread).
 */
public class MinecraftServer {
    private final class_5455.class_6890 registryManager;
    private class_5350 dataPackContents;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private final Thread serverThread = Thread.currentThread();
    private class_1934 defaultGameMode = class_1934.field_9215;
    private int ticks;
    private boolean running = true;

    /** A server over the given registries and data pack contents; it has no worlds until {@link #addWorld}. */
    public MinecraftServer(class_5455.class_6890 registryManager, class_5350 dataPackContents) {
        this.registryManager = registryManager;
        this.dataPackContents = dataPackContents;
    }

    /** Adds (or returns) the world of that key, with the given dimension type. */
    public class_3218 addWorld(class_5321<class_1937> key, class_2874 dimension) {
        return worlds.computeIfAbsent(key, k -> new class_3218(this, k, dimension));
    }

    /** Replaces the data pack contents after a reload. */
    public void setDataPackContents(class_5350 contents) { this.dataPackContents = contents; }
    /** getReloadableRegistries */
    public class_9383.class_9385 method_58576() { return dataPackContents.method_58297(); }
    /** The current data pack contents. */
    public class_5350 dataPackContents() { return dataPackContents; }

    /** getOverworld */
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }
    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    /** getWorlds */
    public Iterable<class_3218> method_3738() { return worlds.values(); }
    /** getWorldRegistryKeys */
    public Collection<class_5321<class_1937>> method_29435() { return worlds.keySet(); }
    /** getRegistryManager */
    public class_5455.class_6890 method_30611() { return registryManager; }
    /** getCommandManager */
    public class_2170 method_3734() { return dataPackContents.method_29472(); }
    /** getAdvancementLoader */
    public class_2989 method_3851() { return dataPackContents.method_29473(); }
    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }
    /** getTicks */
    public int method_3780() { return ticks; }
    /** getDefaultGameMode */
    public class_1934 method_3790() { return defaultGameMode; }
    /** setDefaultGameMode */
    public void method_3838(class_1934 mode) { defaultGameMode = mode; }
    /** isRunning */
    public boolean method_3806() { return running; }
    /** Marks the server stopped. */
    public void method_3747(boolean waitForShutdown) { running = false; }

    /**
     * setupSpawn: puts the world spawn on the first standing spot near the origin chunk (or at
     * Y 64 over an empty world).
     */
    private static void method_27901(class_3218 world, class_5268 properties, boolean bonusChest, boolean debugWorld) {
        class_2338 spot = class_5322.method_29196(world, new class_1923(0, 0));
        if (spot == null) spot = new class_2338(0, Math.max(64, world.method_8624(class_2902.class_2903.field_13203, 0, 0)), 0);
        world.method_8554(spot, 0.0F);
        if (properties != null) properties.method_187(spot, 0.0F);
    }

    /** Sets up the overworld's spawn as a new world does. */
    public void setupSpawn(class_5268 properties) { method_27901(method_30002(), properties, false, false); }

    // ---- ticking and tasks ----

    /** One server tick: the counter goes up, each world ticks, then the queued tasks run. */
    public void tick(BooleanSupplier shouldKeepTicking) {
        ticks++;
        fabricStartTick();
        for (class_3218 world : worlds.values()) {
            fabricStartWorldTick(world);
            world.method_18765(shouldKeepTicking);
            fabricEndWorldTick(world);
        }
        fabricEndTick();
        method_16075();
    }

    /** runTasks: runs every queued task, including ones queued while running. */
    public void method_16075() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }

    /** send: queues the task for the end of the next tick. */
    public void method_18858(class_3738 task) { tasks.add(task); }

    /** execute: runs at once on the server thread, else queues it. */
    public void execute(Runnable runnable) {
        if (method_18854()) runnable.run();
        else tasks.add(runnable);
    }

    /** submit: runs the task (see {@link #execute}) and completes with its end. */
    public CompletableFuture<Void> submit(Runnable runnable) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        execute(() -> { runnable.run(); f.complete(null); });
        return f;
    }

    /** isOnThread */
    public boolean method_18854() { return Thread.currentThread() == serverThread; }

    // ---- Fabric API events the game fires from here ----

    /**
     * Called when a player has joined. Fabric's ServerPlayConnectionEvents.JOIN needs the
     * networking side's packet sender, so the host (or the networking stand-in) fires it.
     */
    public void onPlayerJoined(class_3222 player) { }
    /** Called as a player leaves (ServerPlayConnectionEvents.DISCONNECT is the networking side's, as JOIN). */
    public void onPlayerLeaving(class_3222 player) { }
    /** Called once a player has respawned: Fabric's COPY_FROM then AFTER_RESPAWN. */
    public void onPlayerRespawned(class_3222 oldPlayer, class_3222 newPlayer, boolean alive) {
        net.fabricmc.fabric.impl.entity.StandInRespawn.respawned(oldPlayer, newPlayer, alive);
    }

    private void fabricStartTick() { ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this); }
    private void fabricEndTick() { ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this); }
    private void fabricStartWorldTick(class_3218 world) { ServerTickEvents.START_WORLD_TICK.invoker().onStartTick(world); }
    private void fabricEndWorldTick(class_3218 world) { ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world); }
}
