// Stand-in for Serene Seasons' main entry point: registers the /season set <sub_season> command (for the overworld).
package sereneseasons.core;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import sereneseasons.api.season.SeasonHelper;

public final class SereneSeasons implements ModInitializer {

    private static boolean initialized;

    /** Registers {@code /season set <early|mid|late>_<season>} (operators only), once. */
    @Override
    public void onInitialize() {
        synchronized (SereneSeasons.class) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        CommandRegistrationCallback.EVENT.register((dispatcher, access, environment) -> dispatcher.register(
                class_2170.method_9247("season")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("season", StringArgumentType.word())
                                        .executes(context -> {
                                            String name = StringArgumentType.getString(context, "season");
                                            if (!SeasonHelper.setSubSeason(context.getSource().method_9211().method_30002(), name)) {
                                                context.getSource().method_9213(class_2561.method_43470("Unknown season " + name));
                                                return 0;
                                            }
                                            context.getSource().method_9226(() -> class_2561.method_43470("Season set to " + name), true);
                                            return 1;
                                        })))));
    }
}
