// The example host's game: starts the mod as Minecraft with Fabric Loader would, in one JVM, and plays one player.
package example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalLong;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.fabricmc.fabric.impl.networking.StandInNetwork;
import net.fabricmc.fabric.impl.resource.ResourceManagerHelperImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.jalvoto.rpgdialogue.client.ClientDialogue;
import net.jalvoto.rpgdialogue.network.DialogueNetwork;
import net.jalvoto.rpgdialogue.network.MurmurPayload;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1132;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2170;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3259;
import net.minecraft.class_3264;
import net.minecraft.class_3268;
import net.minecraft.class_3298;
import net.minecraft.class_3503;
import net.minecraft.class_310;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_5350;
import net.minecraft.class_5455;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_6861;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8824;
import net.minecraft.class_9383;

/**
 * One single-player game: the integrated server with the overworld and the dimensions the data declares, one player
 * (operator level 4, as the owner of a single-player world with cheats on) and the client. {@link #line(String)} runs
 * one line of input and returns what the player sees.
 */
public final class Host {
    /** The vanilla damage types the game's own data would give (id, message id, exhaustion). */
    private static final String[][] VANILLA_DAMAGE = {
            {"generic", "generic", "0"}, {"magic", "magic", "0"}, {"indirect_magic", "indirectMagic", "0"},
            {"mob_attack", "mob", "0.1"}, {"player_attack", "player", "0.1"}, {"lightning_bolt", "lightningBolt", "0.1"},
            {"out_of_world", "outOfWorld", "0"}, {"fall", "fall", "0"}, {"in_fire", "inFire", "0.1"}};

    public final class_5455.class_6890 registries = new class_5455.class_6892();
    public final class_1132 server;
    public final class_3218 overworld;
    /** The server's player; a new one after each respawn. */
    public class_3222 player;
    public final class_310 client;
    public final class_746 clientPlayer;
    private final class_6861 data;
    private int chatSeen;
    private int soundsSeen;
    private int clientChatSeen;
    private int particlesSeen;
    private int hurtsSeen;
    private float health = 20.0F;
    /** The status effects last seen on the player and the living entities near it. */
    private final Map<class_1297, List<String>> effects = new HashMap<>();
    /** Lines said aloud over heads (rpgdialogue's murmurs) since the last look. */
    private final List<String> murmurs = new ArrayList<>();
    /** Lines a host line printed (a tooltip, a cast's outcome, a break's drops) since the last look. */
    final List<String> printed = new ArrayList<>();

    private Host() throws Exception {
        if (System.getProperty("fabric.configDir") == null) {
            System.setProperty("fabric.configDir", Files.createTempDirectory("valor_core-config").toString());
        }
        // No window exists: GLFW calls made with a null window are left to GLFW, which refuses them.
        System.setProperty("org.lwjgl.util.NoChecks", "true");
        // Minecraft's bootstrap: the vanilla registries fill as these classes load.
        for (String bootstrap : new String[] {"net.minecraft.class_2246", "net.minecraft.class_1802", "net.minecraft.class_3852",
                "net.minecraft.class_3417", "net.minecraft.class_1299"}) {
            Class.forName(bootstrap, true, Host.class.getClassLoader());
        }
        client = new class_310();
        DialogueNetwork.SENT.register((to, payload) -> {
            if (payload instanceof MurmurPayload said) murmurs.add(said.toString());
        });
        entrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);

        List<net.minecraft.class_3262> packs = class_3259.standInClassPathPacks();
        data = new class_6861(class_3264.field_14190, packs);
        class_6861 assets = new class_6861(class_3264.field_14188, packs);
        class_2170 commands = new class_2170(class_2170.class_5364.field_25421, class_7157.method_46722(registries));
        server = new class_1132(registries, new class_5350(commands, new class_1863(), new class_2989(registries),
                new class_9383.class_9385(registries)));
        CommandRegistrationCallback.EVENT.invoker().register(commands.method_9235(), class_7157.method_46722(registries),
                class_2170.class_5364.field_25421);

        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        reloadData();
        overworld = server.addWorld(class_1937.field_25179, class_2874.overworld());
        if (Boolean.getBoolean("example.noDream")) {
            // A world made without the Dream stands on ground from the start: vanilla's classic flat layers.
            overworld.standInFlat(List.of(net.minecraft.class_2246.field_9987.method_9564(), net.minecraft.class_2246.field_10566.method_9564(),
                    net.minecraft.class_2246.field_10566.method_9564(), net.minecraft.class_2246.field_10219.method_9564()));
        }
        dimensions();
        server.setupSpawn(null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);

        client.standInSetResources(assets, new class_3268(packs));
        client.standInSetServer(server);
        ResourceManagerHelperImpl.reload(class_3264.field_14188, assets, registries);
        client.field_1773.standInLoadPrograms(assets);
        class_310.STAND_IN_TICK_HOOKS.add((ticking, start) -> {
            if (start) ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(ticking);
            else ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(ticking);
        });

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        player = new class_3222(server, overworld, profile);
        server.method_3760().setPermissionLevel(profile.getId(), 4);
        server.method_3760().method_14570(null, player, null);
        class_638 world = new class_638(class_1937.field_25179, registries, class_2874.overworld());
        clientPlayer = new class_746(client, world, profile);
        client.standInJoin(world, clientPlayer, new class_636(client));
        StandInNetwork.connect(player, client);
        ServerPlayConnectionEvents.INIT.invoker().onPlayInit(player.field_13987, server);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, StandInNetwork.serverSender(player), server);
        ClientCommandInternals.rebuild(class_7157.method_46722(registries));
        ClientPlayConnectionEvents.INIT.invoker().onPlayInit(client.method_1562(), client);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(client.method_1562(), StandInNetwork.clientSender(), client);
        StandInNetwork.deliverPending();
    }

    /** Starts the game and joins the player. */
    public static Host start() throws Exception {
        return new Host();
    }

    /** Every entry point of that kind, of every mod on the class path, this mod's last (it depends on the others). */
    private static <T> List<T> entrypoints(String kind, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        List<String> own = new ArrayList<>();
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            Path json = mod.getRootPaths().get(0).resolve("fabric.mod.json");
            JsonObject meta = FabricLoaderImpl.readModJson(Files.newInputStream(json));
            JsonObject points = meta.has("entrypoints") ? meta.getAsJsonObject("entrypoints") : new JsonObject();
            if (!points.has(kind)) continue;
            for (JsonElement point : points.getAsJsonArray(kind)) {
                (mod.getMetadata().getId().equals("valor_core") ? own : new ArrayList<String>()).add(point.getAsString());
                if (!mod.getMetadata().getId().equals("valor_core")) {
                    found.add(type.cast(Class.forName(point.getAsString()).getConstructor().newInstance()));
                }
            }
        }
        for (String point : own) {
            found.add(type.cast(Class.forName(point).getConstructor().newInstance()));
        }
        return found;
    }

    /**
     * The server's data reload: the game's damage types, the data's damage types and enchantments, the tags, the loot
     * tables and the advancements, then every listener.
     */
    private void reloadData() throws Exception {
        class_2378<class_8110> damage = registries.method_33310(class_7924.field_42534).orElseThrow();
        for (String[] type : VANILLA_DAMAGE) {
            class_2378.method_10230(damage, class_2960.method_60656(type[0]), new class_8110(type[1], Float.parseFloat(type[2])));
        }
        for (Map.Entry<class_2960, class_3298> file : data.method_14488("damage_type", id -> id.method_12832().endsWith(".json")).entrySet()) {
            JsonObject json = read(file.getValue());
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(),
                    file.getKey().method_12832().substring("damage_type/".length(), file.getKey().method_12832().length() - 5));
            class_2378.method_10230(damage, id, new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        }
        class_2378<class_1887> enchantments = registries.method_33310(class_7924.field_41265).orElseThrow();
        for (Map.Entry<class_2960, class_3298> file : data.method_14488("enchantment", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2378.method_10230(enchantments, class_2960.method_60655(file.getKey().method_12836(),
                    path.substring("enchantment/".length(), path.length() - 5)), enchantment(read(file.getValue()), enchantments));
        }
        for (class_2378<?> registry : class_7923.all()) {
            class_3503.standInLoadInto(registry, data);
        }
        class_3503.standInLoadInto(damage, data);
        // The game's own biomes (the worlds here are plains throughout), with the data's biome tags.
        class_2378<class_1959> biomes = registries.method_33310(class_7924.field_41236).orElseThrow();
        for (String biome : new String[] {"plains", "meadow", "desert", "forest"}) {
            if (biomes.method_10250(class_2960.method_60656(biome))) continue;
            class_2378.method_10230(biomes, class_2960.method_60656(biome), class_1959.plains());
        }
        class_3503.standInLoadInto(biomes, data);
        class_3503.standInLoadInto(enchantments, data);
        lootTables();
        ResourceManagerHelperImpl.reload(server.method_3851(), data);
        ResourceManagerHelperImpl.reload(class_3264.field_14190, data, registries);
    }

    /**
     * The loot tables, as the game's reloadable registries load them: pools of item entries with their conditions (the
     * kinds the mod's tables use), each table's builder handed to Fabric's LootTableEvents.MODIFY before it is built.
     */
    private void lootTables() throws Exception {
        for (Map.Entry<class_2960, class_3298> file : data.method_14488("loot_table", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, class_2960.method_60655(file.getKey().method_12836(),
                    path.substring("loot_table/".length(), path.length() - 5)));
            JsonObject json = read(file.getValue());
            class_52.class_53 table = class_52.method_324().method_334(json.get("type").getAsString().equals("minecraft:block")
                    ? class_173.field_1172 : class_173.field_1179);
            for (JsonElement pool : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
                List<class_1799> entries = new ArrayList<>();
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    if (!entry.getAsJsonObject().get("type").getAsString().equals("minecraft:item")) {
                        System.out.println("Loot table " + key.method_29177() + ": only item entries are read here; " + entry + " left out");
                        continue;
                    }
                    entries.add(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(entry.getAsJsonObject().get("name").getAsString()))));
                }
                List<class_5341> conditions = new ArrayList<>();
                for (JsonElement condition : pool.getAsJsonObject().has("conditions") ? pool.getAsJsonObject().getAsJsonArray("conditions") : new JsonArray()) {
                    conditions.add(class_5341.field_51809.parse(com.mojang.serialization.JsonOps.INSTANCE, condition).getOrThrow());
                }
                table.pool(new class_52.Pool(pool.getAsJsonObject().get("rolls").getAsInt(), entries, conditions));
            }
            // Every pack here is a mod's.
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, table, LootTableSource.MOD, registries);
            server.method_58576().standInLootTables.put(key, table.method_338());
        }
    }

    /**
     * One enchantment file: its description, supported items, weight, top level, anvil cost and exclusive set (effects
     * are not part of the stand-in). Sets named by a tag fill when the tags load.
     */
    private static class_1887 enchantment(JsonObject json, class_2378<class_1887> enchantments) {
        class_2561 description = class_8824.field_46597.parse(com.mojang.serialization.JsonOps.INSTANCE, json.get("description"))
                .result().orElseThrow();
        return new class_1887(description, new class_1887.class_9427(set(json.get("supported_items"), class_7923.field_41178),
                json.get("weight").getAsInt(), json.get("max_level").getAsInt(), json.get("anvil_cost").getAsInt()),
                json.has("exclusive_set") ? set(json.get("exclusive_set"), enchantments) : class_6885.method_40246());
    }

    /** A holder set as data writes it: "#tag", one id, or a list of ids. */
    private static <T> class_6885<T> set(JsonElement json, class_2378<T> registry) {
        if (json.isJsonPrimitive() && json.getAsString().startsWith("#")) {
            return ((class_2370<T>) registry).method_40260(class_6862.method_40092(registry.method_30517(),
                    class_2960.method_60654(json.getAsString().substring(1))));
        }
        List<class_6880<T>> entries = new ArrayList<>();
        for (JsonElement id : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            registry.method_55841(class_2960.method_60654(id.getAsString())).ifPresent(entries::add);
        }
        return class_6885.method_40246(entries.toArray(class_6880[]::new));
    }

    /** Adds each dimension the data declares, with its dimension type (the Dream left out with {@code example.noDream}). */
    private void dimensions() throws Exception {
        for (Map.Entry<class_2960, class_3298> file : data.method_14488("dimension", id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring("dimension/".length(), path.length() - 5));
            // -Dexample.noDream=true: a world made without the mod's Dream.
            if (Boolean.getBoolean("example.noDream") && id.equals(class_2960.method_60655("valor_core", "dream"))) continue;
            JsonObject json = read(file.getValue());
            class_2960 typeId = class_2960.method_60654(json.get("type").getAsString());
            JsonObject type = read(data.method_14486(class_2960.method_60655(typeId.method_12836(),
                    "dimension_type/" + typeId.method_12832() + ".json")).orElseThrow());
            class_2874 dimension = new class_2874(
                    type.has("fixed_time") ? OptionalLong.of(type.get("fixed_time").getAsLong()) : OptionalLong.empty(),
                    type.get("has_skylight").getAsBoolean(), type.get("has_ceiling").getAsBoolean(),
                    type.get("min_y").getAsInt(), type.get("height").getAsInt(),
                    class_2960.method_60654(type.get("effects").getAsString()), type.get("ambient_light").getAsFloat());
            class_3218 world = server.addWorld(class_5321.method_29179(class_7924.field_41223, id), dimension);
            // A flat generator's ground is all the generation there is here.
            JsonObject generator = json.getAsJsonObject("generator");
            if (generator != null && generator.get("type").getAsString().equals("minecraft:flat")) {
                List<class_2680> layers = new ArrayList<>();
                for (JsonElement layer : generator.getAsJsonObject("settings").getAsJsonArray("layers")) {
                    class_2680 state = class_7923.field_41175.method_10223(class_2960.method_60654(
                            layer.getAsJsonObject().get("block").getAsString())).method_9564();
                    for (int i = 0; i < layer.getAsJsonObject().get("height").getAsInt(); i++) layers.add(state);
                }
                world.standInFlat(layers);
            }
        }
    }

    private static JsonObject read(class_3298 resource) throws Exception {
        try (Reader reader = new InputStreamReader(resource.method_14482(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Runs n server ticks, each followed by a client tick, delivering the payloads between them. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick(() -> true);
            StandInNetwork.deliverPending();
            syncRiding();
            syncPlayer();
            client.method_1574();
            StandInNetwork.deliverPending();
            // The client's movement packet: it confirms a teleport and tells whether the player stands on something.
            player.field_13987.confirmTeleport();
            net.minecraft.class_2338 below = player.method_24515().method_10074();
            player.method_24830(!player.method_51469().method_8320(below).method_26220(player.method_51469(), below).method_1110());
        }
    }

    /**
     * The game's passenger packets, for the player: the client's player rides a client copy of what the server's player
     * rides, and gets off when that one does.
     */
    private void syncRiding() {
        class_1297 vehicle = player.method_5854();
        class_1297 mirrored = clientPlayer.method_5854();
        if (mirrored != null && (vehicle == null || mirrored.method_5864() != vehicle.method_5864()
                || !mirrored.method_19538().equals(vehicle.method_19538()))) {
            clientPlayer.method_5848();
            mirrored = null;
        }
        if (vehicle != null && mirrored == null) {
            class_1297 copy = vehicle.method_5864().method_5883(clientPlayer.method_37908());
            if (copy == null) return;
            copy.method_5808(vehicle.method_23317(), vehicle.method_23318(), vehicle.method_23321(), vehicle.method_36454(), vehicle.method_36455());
            clientPlayer.method_5873(copy, true);
        }
    }

    /**
     * The game's experience and abilities packets: the client's player gets the server player's experience and what its
     * game mode allows (creative, invulnerable, flying).
     */
    private void syncPlayer() {
        class_746 mine = client.field_1724;
        mine.field_7520 = player.field_7520;
        mine.field_7495 = player.field_7495;
        mine.field_7510 = player.field_7510;
        mine.method_31549().field_7477 = player.method_31549().field_7477;
        mine.method_31549().field_7480 = player.method_31549().field_7480;
        mine.method_31549().field_7479 = player.method_31549().field_7479;
        mine.method_31549().field_7478 = player.method_31549().field_7478;
    }

    /** Runs a command as the player: the client's commands first, then the server's, as the game does. */
    public void command(String command) {
        if (!ClientCommandInternals.executeCommand(command, client)) {
            server.method_3734().method_44252(player.method_5671(), command);
        }
        StandInNetwork.deliverPending();
    }

    /** Runs one line of input and returns what the player sees after it. */
    public List<String> line(String input) {
        String[] words = input.trim().split("\\s+");
        try {
            if (input.startsWith("/")) {
                command(input.substring(1));
            } else if (words[0].equals("tick")) {
                tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            } else if (Actions.run(this, words)) {
                StandInNetwork.deliverPending();
            } else if (!words[0].isEmpty()) {
                return List.of("Unknown line: " + input);
            }
        } catch (RuntimeException failed) {
            failed.printStackTrace();
            return List.of("Failed: " + failed);
        }
        return seen();
    }

    /**
     * What the player would see since the last call: chat, action bar, title, sounds, payloads, particles, health, hurts
     * and deaths, status effects gained and lost, and the screen.
     */
    public List<String> seen() {
        List<String> out = new ArrayList<>();
        List<class_1657.Message> messages = player.messages;
        for (; chatSeen < messages.size(); chatSeen++) {
            class_1657.Message message = messages.get(chatSeen);
            out.add((message.overlay() ? "[action bar] " : "[chat] ") + message.text().getString());
        }
        List<class_2561> chat = client.field_1705.standInChat();
        for (; clientChatSeen < chat.size(); clientChatSeen++) out.add("[client chat] " + chat.get(clientChatSeen).getString());
        if (client.field_1705.standInTitle() != null) out.add("[title] " + client.field_1705.standInTitle().getString());
        for (; soundsSeen < class_1937.playedSounds.size(); soundsSeen++) out.add("[sound] " + class_1937.playedSounds.get(soundsSeen));
        for (var played : client.method_1483().standInSystem().standInPlayed()) out.add("[client sound] " + played);
        client.method_1483().standInSystem().standInClearPlayed();
        for (StandInNetwork.Crossing crossing : StandInNetwork.drainCrossings()) out.add("[payload] " + crossing);
        // The same particles sent again and again are told once, with how many times.
        Map<String, Integer> particles = new LinkedHashMap<>();
        for (; particlesSeen < class_3218.sentParticles.size(); particlesSeen++) particles.merge(class_3218.sentParticles.get(particlesSeen), 1, Integer::sum);
        particles.forEach((sent, times) -> out.add("[particles] " + sent + (times > 1 ? " (" + times + " times)" : "")));
        for (; hurtsSeen < class_3218.sentDamage.size(); hurtsSeen++) {
            class_3218.Damage hurt = class_3218.sentDamage.get(hurtsSeen);
            // The player's own hurts always show, even once it has respawned far from where it died.
            if (!(hurt.entity() instanceof class_3222) && !near(hurt.entity())) continue;
            out.add("[hurt] " + hurt.entity().method_5477().getString() + ": " + hurt.source().method_48793().method_55840() + " " + hurt.amount());
            if (hurt.died()) out.add("[death] " + hurt.source().method_5506(hurt.entity()).getString());
        }
        if (player.method_6032() != health) out.add("[health] " + (health = player.method_6032()));
        for (class_1297 entity : player.method_37908().method_27909()) {
            if (!(entity instanceof class_1309 living) || !near(living)) continue;
            List<String> now = living.method_6026().stream().map(effect -> effect.method_5579().method_55840()).toList();
            List<String> before = effects.getOrDefault(living, List.of());
            now.stream().filter(id -> !before.contains(id)).forEach(id -> out.add("[effect] " + living.method_5477().getString() + " +" + id));
            before.stream().filter(id -> !now.contains(id)).forEach(id -> out.add("[effect] " + living.method_5477().getString() + " -" + id));
            effects.put(living, now);
        }
        if (ClientDialogue.shown() != null) out.add("[dialogue] " + ClientDialogue.shown());
        murmurs.forEach(said -> out.add("[murmur] " + said));
        murmurs.clear();
        out.addAll(printed);
        printed.clear();
        if (client.field_1755 != null) {
            out.add("[screen] " + client.field_1755.getClass().getSimpleName() + ": " + client.field_1755.method_25440().getString());
            for (String text : client.standInRenderFrame(0, 0)) out.add("[screen text] " + text);
        }
        return out;
    }

    /** The player, or an entity in its world within 32 blocks of it. */
    private boolean near(class_1297 entity) {
        return entity.method_37908() == player.method_37908() && entity.method_5858(player) < 32 * 32;
    }

    public static void main(String[] args) throws Exception {
        Host host = start();
        host.seen().forEach(System.out::println);
        System.out.println("Ready. Lines: /<command>, tick [n], " + Actions.HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String input; (input = in.readLine()) != null; ) {
            System.out.println("> " + input);
            host.line(input).forEach(System.out::println);
        }
    }
}
