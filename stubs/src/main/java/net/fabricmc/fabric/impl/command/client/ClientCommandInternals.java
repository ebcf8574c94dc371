// Stand-in for Fabric API's client command internals: builds the client dispatcher and runs chat commands through it first.
package net.fabricmc.fabric.impl.command.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.BuiltInExceptionProvider;
import com.mojang.brigadier.exceptions.CommandExceptionType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;

/**
 * Host use: {@link #rebuild} at join (fires ClientCommandRegistrationCallback), then for each chat command
 * {@link #executeCommand}; when it returns false the command goes on to the server's dispatcher.
 */
public final class ClientCommandInternals {
    private static CommandDispatcher<FabricClientCommandSource> activeDispatcher;

    private ClientCommandInternals() {
    }

    public static CommandDispatcher<FabricClientCommandSource> getActiveDispatcher() {
        return activeDispatcher;
    }

    /** A fresh dispatcher filled by the registration callback, as Fabric builds one on each join. */
    public static CommandDispatcher<FabricClientCommandSource> rebuild(class_7157 registryAccess) {
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess);
        activeDispatcher = dispatcher;
        return dispatcher;
    }

    /**
     * Runs {@code command} (without the leading slash) as a client command. False when the client doesn't know
     * the command (unknown command, or a node threw while parsing), so the server should get it; any other
     * error is shown to the player in red and counts as handled.
     */
    public static boolean executeCommand(String command, class_310 client) {
        if (activeDispatcher == null) {
            return false;
        }
        FabricClientCommandSource source = new Source(client);
        try {
            activeDispatcher.execute(command, source);
            return true;
        } catch (CommandSyntaxException e) {
            if (isIgnoredException(e.getType())) {
                return false;
            }
            source.sendError(class_2561.method_43470(e.getMessage()));
            return true;
        } catch (RuntimeException e) {
            source.sendError(class_2561.method_43470(e.getMessage() == null ? e.getClass().getName() : e.getMessage()));
            return true;
        }
    }

    private static boolean isIgnoredException(CommandExceptionType type) {
        BuiltInExceptionProvider builtins = CommandSyntaxException.BUILT_IN_EXCEPTIONS;
        return type == builtins.dispatcherUnknownCommand() || type == builtins.dispatcherParseException();
    }

    /** The client's command source: feedback and errors become chat lines of the client player. */
    public static final class Source implements FabricClientCommandSource {
        private final class_310 client;

        public Source(class_310 client) {
            this.client = client;
        }

        @Override
        public void sendFeedback(class_2561 message) {
            if (client.field_1724 != null) {
                client.field_1724.method_7353(message, false);
            }
        }

        @Override
        public void sendError(class_2561 message) {
            sendFeedback(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
        }

        @Override
        public class_310 getClient() {
            return client;
        }

        @Override
        public class_746 getPlayer() {
            return client.field_1724;
        }

        @Override
        public class_638 getWorld() {
            return client.field_1687;
        }

        @Override
        public boolean method_9259(int level) {
            return client.field_1724 != null && client.field_1724.method_5687(level);
        }
    }
}
