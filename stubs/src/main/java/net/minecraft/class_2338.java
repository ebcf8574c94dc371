// Stand-in for Minecraft's class_2338 (BlockPos): an immutable block position, with a mutable variant for loops.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;

/**
 * The CODEC below reads a list of ints by index, so a list shorter than three throws
 * IndexOutOfBoundsException, where the game's codec returns an error result for input that is not
 * exactly three ints.
 */
public class class_2338 extends class_2382 {
    /** ORIGIN */
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);
    /** CODEC: [x, y, z] */
    public static final com.mojang.serialization.Codec<class_2338> field_25064 = com.mojang.serialization.Codec.INT.listOf().xmap(
            l -> new class_2338(l.get(0), l.get(1), l.get(2)),
            p -> List.of(p.method_10263(), p.method_10264(), p.method_10260()));
    /** PACKET_CODEC: the packed long */
    public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.method_56437(
            (buf, pos) -> buf.writeLong(pos.method_10063()), buf -> method_10092(buf.readLong()));

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** toImmutable */
    public class_2338 method_10062() { return this; }

    /** asLong */
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }

    /** asLong(x, y, z) */
    public static long method_10064(int x, int y, int z) {
        return (((long) x & 0x3FFFFFFL) << 38) | (((long) z & 0x3FFFFFFL) << 12) | ((long) y & 0xFFFL);
    }

    /** fromLong */
    public static class_2338 method_10092(long packed) {
        int x = (int) (packed >> 38);
        int y = (int) (packed << 52 >> 52);
        int z = (int) (packed << 26 >> 38);
        return new class_2338(x, y, z);
    }

    /** add */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** add */
    public class_2338 method_10081(class_2382 v) { return method_10069(v.method_10263(), v.method_10264(), v.method_10260()); }

    /** subtract */
    public class_2338 method_10059(class_2382 v) { return method_10069(-v.method_10263(), -v.method_10264(), -v.method_10260()); }

    /** up */
    public class_2338 method_10084() { return method_10086(1); }

    /** up(n) */
    public class_2338 method_10086(int n) { return method_10069(0, n, 0); }

    /** down */
    public class_2338 method_10074() { return method_10087(1); }

    /** down(n) */
    public class_2338 method_10087(int n) { return method_10069(0, -n, 0); }

    /** offset */
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }

    /** offset(direction, n) */
    public class_2338 method_10079(class_2350 d, int n) {
        return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n);
    }

    /** withY */
    public class_2338 method_33096(int y) { return new class_2338(method_10263(), y, method_10260()); }

    /** ofFloored */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338(class_3532.method_15357(x), class_3532.method_15357(y), class_3532.method_15357(z));
    }

    /** ofFloored */
    public static class_2338 method_49638(class_2374 pos) {
        return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215());
    }

    /** iterate: every position of the box between two corners, x fastest, then y, then z. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        int minX = Math.min(a.method_10263(), b.method_10263()), maxX = Math.max(a.method_10263(), b.method_10263());
        int minY = Math.min(a.method_10264(), b.method_10264()), maxY = Math.max(a.method_10264(), b.method_10264());
        int minZ = Math.min(a.method_10260(), b.method_10260()), maxZ = Math.max(a.method_10260(), b.method_10260());
        // Every position is built up front as its own immutable object, unlike the game, which
        // lazily yields one reused mutable position. A large box therefore allocates all its
        // positions at once, and positions kept from the loop stay valid.
        List<class_2338> all = new ArrayList<>();
        for (int z = minZ; z <= maxZ; z++)
            for (int y = minY; y <= maxY; y++)
                for (int x = minX; x <= maxX; x++) all.add(new class_2338(x, y, z));
        return all;
    }

    /** BlockPos$Mutable */
    public static class class_2339 extends class_2338 {
        public class_2339() {
            this(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        /** move */
        public class_2338.class_2339 method_10098(class_2350 d) {
            return method_10103(method_10263() + d.method_10148(), method_10264() + d.method_10164(), method_10260() + d.method_10165());
        }

        /** set */
        public class_2338.class_2339 method_10103(int x, int y, int z) {
            method_20787(x);
            method_10099(y);
            method_20788(z);
            return this;
        }

        /** set(pos + offset) */
        public class_2338.class_2339 method_25504(class_2382 pos, int dx, int dy, int dz) {
            return method_10103(pos.method_10263() + dx, pos.method_10264() + dy, pos.method_10260() + dz);
        }

        @Override
        public class_2338 method_10069(int dx, int dy, int dz) {
            return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
        }

        @Override
        public class_2338 method_10062() { return new class_2338(this); }
    }
}
