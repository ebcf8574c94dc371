// The example host's player actions: what the game turns into Fabric events when the player acts.
package example;

import java.util.Locale;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_339;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;
import net.minecraft.class_9062;

/**
 * Lines the host reads besides commands and ticks. {@code setblock}, {@code give}, {@code spawn}, {@code look} and
 * {@code tp} only set the scene; the others are the player's actions and run through the events the game fires.
 */
final class Actions {
    static final String HELP = "setblock x y z <block>, give <item> [count], spawn <entity> x y z [name], tp x y z, look x y z, "
            + "use item, use block x y z, use entity <name>, attack <name>, break x y z, die, close, press <label>";

    private Actions() {
    }

    /** Runs the action the words name; false when they name none. */
    static boolean run(Host host, String[] words) {
        class_3222 player = host.player;
        class_3218 world = player.method_51469();
        switch (words[0]) {
            case "setblock" -> world.method_8501(pos(words, 1), class_7923.field_41175.method_10223(class_2960.method_60654(words[4])).method_9564());
            case "give" -> player.method_31548().method_7398(new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(words[1])),
                    words.length > 2 ? Integer.parseInt(words[2]) : 1));
            case "spawn" -> {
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
                    case "entity" -> useEntity(player, find(world, words[2]));
                    default -> {
                        return false;
                    }
                }
            }
            case "attack" -> attack(player, find(world, words[1]));
            case "break" -> breakBlock(player, pos(words, 1));
            case "die" -> {
                player.method_5643(player.method_48923().method_48830(), Float.MAX_VALUE);
                host.player = host.server.method_3760().method_14556(player, false, class_1297.class_5529.field_26998);
            }
            case "close" -> host.client.field_1724.method_7346();
            case "press" -> press(host, String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length)));
            default -> {
                return false;
            }
        }
        return true;
    }

    private static class_2338 pos(String[] words, int at) {
        return new class_2338(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
    }

    /** The entity whose name (custom or type) is the given word, nearest first. */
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
        player.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        player.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    private static void useItem(class_3222 player) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(player, player.method_51469(), class_1268.field_5808);
        if (result.method_5467() == class_1269.field_5811) {
            class_1799 stack = player.method_5998(class_1268.field_5808);
            if (!stack.method_7960()) {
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
            entity.method_5643(player.method_48923().method_48802(player), damage);
        }
    }

    private static void breakBlock(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, blockEntity)) {
            PlayerBlockBreakEvents.CANCELED.invoker().onBlockBreakCanceled(world, player, pos, state, blockEntity);
            return;
        }
        world.method_8650(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
    }

    /** Presses the open screen's button whose label is the text. */
    private static void press(Host host, String label) {
        for (class_339 button : host.client.field_1755.standInButtons()) {
            if (button.method_25369().getString().toLowerCase(Locale.ROOT).equals(label.toLowerCase(Locale.ROOT))) {
                button.method_25348(button.method_46426() + 1, button.method_46427() + 1);
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label);
    }
}
