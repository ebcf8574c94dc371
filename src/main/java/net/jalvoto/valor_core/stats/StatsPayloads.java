package net.jalvoto.valor_core.stats;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2561;
import net.minecraft.class_8710;
import net.minecraft.class_8824;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.jalvoto.valor_core.ValorCore;

/**
 * Session and Result go from server to client, and Raise and Close go from client to server.
 * register must run before any of them is sent or received.
 */
public final class StatsPayloads {

    /** The most targets one Raise carries; a plan names each stat once. */
    public static final int MAX_TARGETS = 64;

    private StatsPayloads() {}

    /** A levelling session at the keeper opening ({@code true}) or ending ({@code false}). */
    public record Session(boolean open) implements class_8710 {

        public static final class_8710.class_9154<Session> TYPE =
                new class_8710.class_9154<>(ValorCore.id("stats_session"));

        public static final class_9139<ByteBuf, Session> CODEC =
                class_9135.field_48547.method_56432(Session::new, Session::open);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /** One stat and the absolute level the plan raises it to. */
    public record Target(String stat, int level) {

        /**
         * Field order is stat, level. The stat id is bounded at 64.
         */
        public static final class_9139<ByteBuf, Target> CODEC = class_9139.method_56435(
                class_9135.method_56364(64), Target::stat,
                class_9135.field_48550, Target::level,
                Target::new);
    }

    /** The whole plan, sent once; the server re-checks every level of it. */
    public record Raise(List<Target> targets) implements class_8710 {

        public static final class_8710.class_9154<Raise> TYPE =
                new class_8710.class_9154<>(ValorCore.id("stats_raise"));

        public static final class_9139<ByteBuf, Raise> CODEC =
                Target.CODEC.method_56433(class_9135.method_58000(MAX_TARGETS))
                        .method_56432(Raise::new, Raise::targets);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * How many levels a Raise actually bought and, when it stopped early, why.
     */
    public record Result(int raised, Optional<class_2561> problem) implements class_8710 {

        public static final class_8710.class_9154<Result> TYPE =
                new class_8710.class_9154<>(ValorCore.id("stats_result"));

        /**
         * Field order is raised, problem. The problem is a component, so the codec needs the
         * registry-aware buffer.
         */
        public static final class_9139<class_9129, Result> CODEC = class_9139.method_56435(
                class_9135.field_48550, Result::raised,
                class_8824.field_49667, Result::problem,
                Result::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /** The sheet closed while levelling; it carries no data. */
    public record Close() implements class_8710 {

        public static final class_8710.class_9154<Close> TYPE =
                new class_8710.class_9154<>(ValorCore.id("stats_close"));

        /**
         * Nothing is written, and every decode yields the one Close built here.
         */
        public static final class_9139<ByteBuf, Close> CODEC = class_9139.method_56431(new Close());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * Called from Stats.init before the Raise and Close receivers are registered.
     */
    static void register() {
        PayloadTypeRegistry.playS2C().register(Session.TYPE, Session.CODEC);
        PayloadTypeRegistry.playS2C().register(Result.TYPE, Result.CODEC);
        PayloadTypeRegistry.playC2S().register(Raise.TYPE, Raise.CODEC);
        PayloadTypeRegistry.playC2S().register(Close.TYPE, Close.CODEC);
    }
}
