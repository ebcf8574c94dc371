// The example host's player actions: what the game turns into Fabric events when the player acts.
package example;

import java.util.Locale;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import com.pockyl.diegesis.api.ActiveStation;
import com.pockyl.diegesis.api.Diegesis;
import com.pockyl.diegesis.api.client.DiegesisClient;
import com.pockyl.diegesis.api.state.SlotRef;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import dev.emi.trinkets.api.TrinketItem;
import net.jalvoto.rpgdialogue.dialogue.DialogueManager;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_6903;
import net.minecraft.class_5321;
import net.minecraft.class_339;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9062;
import net.spell_engine.api.effect.ActionImpairing;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.event.SpellEvents;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.casting.SpellCast;

/**
 * Lines the host reads besides commands and ticks. {@code setblock}, {@code give}, {@code spawn}, {@code look} and
 * {@code tp} only set the scene; the others are the player's actions and run through the events the game fires.
 */
final class Actions {
    static final String HELP = "setblock x y z <block>[prop=value,...], give <item> [count], give <stack as JSON>, spawn <entity> x y z [name], tp x y z, look x y z, "
            + "use item, use block x y z, use entity <name>, attack <name>, break x y z, die [void], close, press <label> [#n], click <text> [#n], put <menu slot>, key <binding>, "
            + "sneak on|off, select <hotbar slot>, station open x y z|click <node>|frame <seconds>|put <group> <slot>|leave, "
            + "reply <index>, skill <category> <skill>, shop buy <key> [n]|sell <item> [n]|trade|leave, tooltip, hurt <damage type> <amount>, wear, cast <spell>";

    private Actions() {
    }

    /** Runs the action the words name; false when they name none. */
    static boolean run(Host host, String[] words) {
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        // "give {"id":...,"count":...,"components":{...}}": a stack in the game's JSON form, read through the item stack codec.
        if (words[0].equals("give") && words[1].startsWith("{")) {
            player.method_31548().method_7398(class_1799.field_24671.parse(class_6903.method_46632(JsonOps.INSTANCE, host.registries),
                    JsonParser.parseString(rest(words, 1))).getOrThrow(IllegalArgumentException::new));
            return true;
        }
        switch (words[0]) {
            case "setblock" -> world.method_8501(pos(words, 1), blockState(words[4]));
            case "give" -> player.method_31548().method_7398(new class_1799(known(class_7923.field_41178, words[1]),
                    words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "spawn" -> {
                if (!class_7923.field_41177.method_10250(class_2960.method_60654(words[1]))) throw new IllegalArgumentException("Unknown entity " + words[1]);
                class_1297 entity = class_7923.field_41177.method_10223(class_2960.method_60654(words[1])).method_5883(world);
                entity.method_5808(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0);
                if (words.length > 5) entity.method_5665(class_2561.method_43470(words[5]));
                world.method_8649(entity);
            }
            case "tp" -> player.method_5808(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    player.method_36454(), player.method_36455());
            case "look" -> look(player, class_243.method_24953(pos(words, 1)));
            case "use" -> {
                switch (words[1]) {
                    case "item" -> useItem(player);
                    case "block" -> useBlock(player, pos(words, 2));
                    case "entity" -> useEntity(player, find(world, rest(words, 2)));
                    default -> {
                        return false;
                    }
                }
            }
            case "attack" -> attack(player, find(world, rest(words, 1)));
            case "break" -> breakBlock(host, player, pos(words, 1));
            case "die" -> {
                // "die void": as falling out of the world, a death nothing short of creative refuses.
                player.method_5643(words.length > 1 && words[1].equals("void") ? player.method_48923().method_48829()
                        : player.method_48923().method_48830(), Float.MAX_VALUE);
                respawn(host, player);
            }
            case "close" -> {
                // An open dialogue is the screen on top in the game: closing it leaves it unfinished.
                if (DialogueManager.openDialogue(player) != null) DialogueManager.close(player);
                else if (DiegesisClient.current().isPresent()) station(host, new String[] {"station", "leave"});
                else host.client.field_1724.method_7346();
            }
            case "press" -> press(host, String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length)));
            case "click" -> click(host, String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length)));
            case "put" -> put(player, Integer.parseInt(words[1]));
            case "key" -> key(host, words[1]);
            case "sneak" -> player.method_5660(words[1].equals("on"));
            case "select" -> {
                player.method_31548().field_7545 = Integer.parseInt(words[1]);
                host.client.field_1724.method_31548().field_7545 = Integer.parseInt(words[1]);
            }
            case "station" -> station(host, words);
            // The held stack's tooltip as the client builds it for its player (the client's inventory mirrors the server's in the game).
            case "tooltip" -> player.method_6047().method_7950(class_1792.class_9635.method_59528(host.client.field_1687), host.client.field_1724,
                    class_1836.field_41070).forEach(line -> host.printed.add("[tooltip] " + line.getString()));
            case "shop" -> shop(host, words);
            // A click on a skill of the skills screen: the unlock request Pufferfish's client sends.
            case "skill" -> net.puffish.skillsmod.SkillsMod.getInstance().tryUnlockSkill(player, class_2960.method_60654(words[1]), words[2], false);
            case "reply" -> {
                if (!DialogueManager.choose(player, Integer.parseInt(words[1]))) throw new IllegalArgumentException("No reply " + words[1]);
            }
            // Damage of that type from the registry, as the game's damage sources make it.
            case "hurt" -> {
                player.method_5643(new class_1282(world.method_30349().method_30530(class_7924.field_42534).method_40290(
                        class_5321.method_29179(class_7924.field_42534, class_2960.method_60654(words[1])))), Float.parseFloat(words[2]));
                respawn(host, player);
            }
            // The held item into its trinket slot, as Trinkets' screen puts it there.
            case "wear" -> {
                if (!TrinketItem.equipItem(player, player.method_6047())) throw new IllegalArgumentException("No trinket slot takes it");
            }
            // Spell Engine's casting attempt with the main-hand stack (a spell the data lacks stands as a plain one).
            case "cast" -> {
                class_5321<Spell> key = class_5321.method_29179(SpellRegistry.KEY, class_2960.method_60654(words[1]));
                class_6880<Spell> spell = SpellRegistry.from(world).method_40264(key).<class_6880<Spell>>map(entry -> entry)
                        .orElse(class_6880.method_40223(new Spell()));
                // An effect that takes casting away (Silenced) refuses the cast before any event is asked.
                if (player.method_6026().stream().anyMatch(effect -> !ActionImpairing.of(effect.method_5579().comp_349()).canCastSpells())) {
                    host.printed.add("[cast] refused");
                    return true;
                }
                SpellCast.Attempt attempt = SpellEvents.CASTING_ATTEMPT.PRE.invoke(new SpellEvents.CastingAttemptEvent.Args(player, player.method_6047(), spell));
                host.printed.add("[cast] " + (attempt == null || attempt.isSuccess() ? "allowed" : "refused"));
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** A dead player respawns, as the death screen's button asks; a death something cancelled leaves it standing. */
    private static void respawn(Host host, class_3222 player) {
        if (player.method_29504()) {
            host.player = host.server.method_3760().method_14556(player, false, class_1297.class_5529.field_26998);
        }
    }

    /** A block id, optionally with properties: {@code minecraft:campfire[lit=false]}. */
    private static class_2680 blockState(String text) {
        int open = text.indexOf('[');
        class_2680 state = known(class_7923.field_41175, open < 0 ? text : text.substring(0, open)).method_9564();
        if (open < 0) return state;
        for (String pair : text.substring(open + 1, text.length() - 1).split(",")) {
            String[] nameValue = pair.split("=");
            class_2769<?> property = state.method_28501().stream().filter(p -> p.method_11899().equals(nameValue[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("No property " + nameValue[0]));
            state = with(state, property, nameValue[1]);
        }
        return state;
    }

    /** The value registered under the id; an unknown id is refused, as the game's commands refuse it. */
    private static <T> T known(net.minecraft.class_2378<T> registry, String id) {
        if (!registry.method_10250(class_2960.method_60654(id))) {
            throw new IllegalArgumentException("Unknown " + registry.method_30517().method_29177().method_12832() + " " + id);
        }
        return registry.method_10223(class_2960.method_60654(id));
    }

    private static <T extends Comparable<T>> class_2680 with(class_2680 state, class_2769<T> property, String value) {
        return state.method_11657(property, property.method_11900(value).orElseThrow(() -> new IllegalArgumentException("No value " + value)));
    }

    /**
     * The player at a Diegesis station: open it at a block (by use, the client's inventory in step with the server's as
     * the game keeps it), click a scene node with the cursor's stack, draw a frame, put the held item into a slot, leave.
     */
    private static void station(Host host, String[] words) {
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        switch (words[1]) {
            case "open" -> {
                class_2338 at = pos(words, 2);
                ActiveStation station = Diegesis.open(world, at, player).orElseThrow(() -> new IllegalArgumentException("No station at " + at));
                class_1661 mine = host.client.field_1724.method_31548();
                for (int slot = 0; slot < mine.method_5439(); slot++) {
                    mine.method_5447(slot, player.method_31548().method_5438(slot).method_7972());
                }
                mine.field_7545 = player.method_31548().field_7545;
                class_2680 state = world.method_8320(at);
                class_2350 facing = state.method_28498(class_2741.field_12481) ? state.method_11654(class_2741.field_12481) : class_2350.field_11043;
                DiegesisClient.open(station.type().id(), host.client.field_1687, at, facing, 0.0F, station.state(), true,
                        (action, data) -> Diegesis.action(world, at, player, action, data));
                host.client.method_1507(DiegesisClient.screen());
            }
            case "click" -> DiegesisClient.click(words[2], host.client.field_1724.field_7512.method_34255(), 0, false);
            case "frame" -> DiegesisClient.frame(Float.parseFloat(words[2]));
            case "put" -> {
                class_2338 at = DiegesisClient.current().orElseThrow(() -> new IllegalArgumentException("No station open")).pos();
                Diegesis.put(world, at, player, SlotRef.of(words[2], Integer.parseInt(words[3])));
            }
            case "leave" -> {
                DiegesisClient.current().ifPresent(view -> Diegesis.leave(world, view.pos(), player));
                host.client.field_1724.field_7512.method_34254(class_1799.field_8037);
                host.client.method_1507(null);
                DiegesisClient.close();
            }
            default -> throw new IllegalArgumentException("No station action " + words[1]);
        }
    }

    private static class_2338 pos(String[] words, int at) {
        return new class_2338(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    /** The entity whose name (custom or type) is the given word, nearest first. */
    /** The words from that one on, as one name ("The Keeper"). */
    private static String rest(String[] words, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(words, from, words.length));
    }

    private static class_1297 find(class_3218 world, String name) {
        for (class_1297 entity : world.method_27909()) {
            if (entity.method_5477().getString().equalsIgnoreCase(name)
                    || class_7923.field_41177.method_10221(entity.method_5864()).method_12832().equalsIgnoreCase(name)) {
                return entity;
            }
        }
        throw new IllegalArgumentException("No entity named " + name);
    }

    /** Turns the player's eyes to the point. */
    private static void look(class_3222 player, class_243 at) {
        class_243 eyes = player.method_33571();
        double dx = at.field_1352 - eyes.field_1352, dy = at.field_1351 - eyes.field_1351, dz = at.field_1350 - eyes.field_1350;
        player.method_5808(player.method_23317(), player.method_23318(), player.method_23321(),
                (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    private static void useItem(class_3222 player) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808);
        if (result.method_5467() == class_1269.field_5811) {
            class_1799 stack = player.method_5998(class_1268.field_5808);
            if (!stack.method_7960()) {
                // The game uses the item on the client as well; what it does there (a screen) stays there.
                stack.method_7909().method_7836(class_310.method_1551().field_1687, class_310.method_1551().field_1724, class_1268.field_5808);
                player.method_6122(class_1268.field_5808, stack.method_7909().method_7836(player.method_51469(), player, class_1268.field_5808).method_5466());
            }
        }
    }

    /** As the game's block interaction: the event, then the block with the item, then the block alone. */
    private static void useBlock(class_3222 player, class_2338 pos) {
        class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, hit);
        if (result != class_1269.field_5811) return;
        class_2680 state = player.method_51469().method_8320(pos);
        class_9062 withItem = state.method_55780(player.method_5998(class_1268.field_5808), player.method_51469(), player, class_1268.field_5808, hit);
        if (withItem == class_9062.field_47731) {
            state.method_55781(player.method_51469(), player, hit);
        }
    }

    private static void useEntity(class_3222 player, class_1297 entity) {
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, entity,
                new class_3966(entity));
        if (result == class_1269.field_5811) {
            entity.method_5688(player, class_1268.field_5808);
        }
    }

    private static void attack(class_3222 player, class_1297 entity) {
        class_1269 result = AttackEntityCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808, entity,
                new class_3966(entity));
        if (result == class_1269.field_5811) {
            // The player's attack: its attack damage (1 with none) as a player-attack source.
            float damage = player.method_5996(class_5134.field_23721) == null ? 1.0F : (float) player.method_45325(class_5134.field_23721);
            // A hit that lands costs a damageable weapon one durability, as the game's postHit does.
            class_1799 held = player.method_6047();
            if (entity.method_5643(player.method_48923().method_48802(player), damage) && entity instanceof class_1309 && held.method_7963()) {
                held.method_7974(held.method_7919() + 1);
            }
        }
    }

    private static void breakBlock(Host host, class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(world, player, pos, state, blockEntity);
            return;
        }
        world.method_8650(pos, false);
        // Out of creative, the block's loot drops where it stood (the game's afterBreak), rolled for this player and tool.
        if (!player.method_7337()) {
            for (class_1799 drop : net.minecraft.class_2248.method_9609(state, world, pos, blockEntity, player, player.method_6047().method_7972())) {
                net.minecraft.class_2248.method_9577(world, pos, drop);
                host.printed.add("[drop] " + drop.method_7947() + " " + class_7923.field_41178.method_10221(drop.method_7909()));
            }
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
    }

    /**
     * Clicks on the open shop screen where the player would: a stock line by its key (into the deal, n times), an
     * inventory slot holding the item (offered to the shop, n times), or the Trade / Leave button the screen draws.
     */
    private static void shop(Host host, String[] words) {
        Object screen = host.client.field_1755;
        if (screen == null || !screen.getClass().getSimpleName().equals("ShopScreen")) throw new IllegalArgumentException("No shop screen open");
        int times = words.length > 3 ? Integer.parseInt(words[3]) : 1;
        double x, y;
        switch (words[1]) {
            case "buy" -> {
                Object view = call(call(screen, "method_17577"), "view");
                java.util.List<?> sells = (java.util.List<?>) call(view, "sells");
                int index = 0;
                while (index < sells.size() && !call(sells.get(index), "key").equals(words[2])) index++;
                if (index == sells.size()) throw new IllegalArgumentException("No line " + words[2]);
                int cols = (int) get(screen, "stockCols");
                index -= (int) get(screen, "stockScroll") * cols;
                x = (int) get(screen, "stockX") + index % cols * 18 + 9;
                y = (int) call(screen, "stockY") + index / cols * 18 + 9;
            }
            case "sell" -> {
                class_1661 inventory = host.client.field_1724.method_31548();
                int slot = 0;
                while (slot < 36 && !class_7923.field_41178.method_10221(inventory.method_5438(slot).method_7909()).toString()
                        .equals(class_2960.method_60654(words[2]).toString())) slot++;
                if (slot == 36) throw new IllegalArgumentException("No " + words[2] + " carried");
                int cell = slot < 9 ? slot + 27 : slot - 9;
                x = (int) get(screen, "invX") + cell % 9 * 18 + 9;
                y = (int) call(screen, "inventoryCellY", cell) + 9;
            }
            case "trade", "leave" -> {
                x = (int) call(screen, words[1] + "X") + 2;
                y = (int) get(screen, "footTop") + 2;
            }
            default -> throw new IllegalArgumentException("No shop action " + words[1]);
        }
        float scale = (float) get(screen, "scale");
        for (int i = 0; i < times; i++) {
            host.client.field_1755.method_25402(x * scale, y * scale, 0);
            if (host.client.field_1755 == screen) host.client.field_1755.method_25406(x * scale, y * scale, 0);
        }
    }

    private static Object get(Object target, String field) {
        try {
            java.lang.reflect.Field found = target.getClass().getDeclaredField(field);
            found.setAccessible(true);
            return found.get(target);
        } catch (ReflectiveOperationException failed) {
            throw new IllegalStateException(failed);
        }
    }

    private static Object call(Object target, String method, int... args) {
        try {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                for (java.lang.reflect.Method found : type.getDeclaredMethods()) {
                    if (found.getName().equals(method) && found.getParameterCount() == args.length && !found.isBridge()) {
                        found.setAccessible(true);
                        return args.length == 0 ? found.invoke(target) : found.invoke(target, args[0]);
                    }
                }
            }
            throw new IllegalArgumentException("No method " + method);
        } catch (ReflectiveOperationException failed) {
            throw new IllegalStateException(failed);
        }
    }

    /** Presses the open screen's button whose label is the text. */
    private static void press(Host host, String label) {
        // "label #n" is the n-th button (from 1) of that label, where several share it.
        int nth = 1;
        if (label.matches(".* #\\d+")) {
            nth = Integer.parseInt(label.substring(label.lastIndexOf('#') + 1));
            label = label.substring(0, label.lastIndexOf(" #"));
        }
        for (class_339 button : host.client.field_1755.standInButtons()) {
            if (button.method_25369().getString().toLowerCase(Locale.ROOT).equals(label.toLowerCase(Locale.ROOT)) && --nth == 0) {
                button.method_25348(button.method_46426() + 1, button.method_46427() + 1);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label);
    }

    /** A mouse click on the open screen where the text was drawn ("text #n": its n-th drawing) in this frame. */
    private static void click(Host host, String text) {
        int nth = 1;
        if (text.matches(".* #\\d+")) {
            nth = Integer.parseInt(text.substring(text.lastIndexOf('#') + 1));
            text = text.substring(0, text.lastIndexOf(" #"));
        }
        net.minecraft.class_332 frame = new net.minecraft.class_332(host.client, null);
        host.client.field_1755.method_47413(frame, -1, -1, 0.0F);
        int[] at = frame.standInTextAt(text, nth);
        if (at == null) throw new IllegalArgumentException("No text " + text);
        host.client.field_1755.method_25402(at[0] + 1, at[1] + 1, 0);
    }

    /** A press of the key bound to the named binding, as the keyboard hands it on: to the open screen, else to the bindings. */
    private static void key(Host host, String binding) {
        net.minecraft.class_3675.class_306 key = net.minecraft.class_304.byId(binding).method_1429();
        if (host.client.field_1755 != null) {
            host.client.field_1755.method_25404(key.method_1444(), 0, 0);
        } else {
            net.minecraft.class_304.method_1420(key);
        }
    }

    /** The held stack into slot n of the open menu, as a click picking it up and one on the slot would. */
    private static void put(class_3222 player, int slot) {
        class_1799 held = player.method_6047();
        player.field_7512.method_7611(slot).method_7670(held, held.method_7947());
        player.field_7512.method_7623();
    }
}
