// Stand-in for Minecraft's class_2300 (EntitySelector): a parsed @p/@a/@r/@s/@e selector or a player name, resolved against a command source.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class class_2300 {
    /** argument.entity.notfound.player */
    static final SimpleCommandExceptionType PLAYER_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.player"));
    /** argument.entity.notfound.entity */
    static final SimpleCommandExceptionType ENTITY_NOT_FOUND = new SimpleCommandExceptionType(class_2561.method_43471("argument.entity.notfound.entity"));
    /** argument.player.toomany */
    static final SimpleCommandExceptionType TOO_MANY_PLAYERS = new SimpleCommandExceptionType(class_2561.method_43471("argument.player.toomany"));

    private final String selector;

    class_2300(String selector) {
        this.selector = selector;
    }

    /** getPlayers: the players selected, for @a every player, @s the runner, @p and @r one player, or the named one */
    public List<class_3222> method_9813(class_2168 source) throws CommandSyntaxException {
        List<class_3222> all = source.method_9211() != null ? source.method_9211().method_3760().method_14571() : List.of();
        List<class_3222> out = new ArrayList<>();
        // Only bare selectors and names are matched here: text with bracketed arguments such as
        // @a[...] falls to the default branch and selects no player, while the game parses those
        // arguments. This stub also skips the game's permission check on selectors.
        switch (selector) {
            case "@a", "@e" -> out.addAll(all);
            case "@s" -> {
                if (source.method_9228() instanceof class_3222 self) out.add(self);
            }
            case "@p" -> {
                class_243 at = source.method_9222();
                all.stream().min(Comparator.comparingDouble(p -> at == null ? 0 : at.method_1028(p.method_23317(), p.method_23318(), p.method_23321())))
                        .ifPresent(out::add);
            }
            case "@r" -> {
                if (!all.isEmpty()) out.add(all.get(class_5819.method_43047().method_43048(all.size())));
            }
            default -> {
                for (class_3222 p : all) {
                    if (p.method_5477().getString().equalsIgnoreCase(selector) || p.method_5667().toString().equalsIgnoreCase(selector)) out.add(p);
                }
            }
        }
        return out;
    }

    /** getPlayer: exactly one player */
    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = method_9813(source);
        if (players.isEmpty()) throw PLAYER_NOT_FOUND.create();
        if (players.size() > 1) throw TOO_MANY_PLAYERS.create();
        return players.get(0);
    }

    /** The selector as typed. */
    String text() { return selector; }

    @Override
    public String toString() { return "EntitySelector[" + selector + "]"; }
}
