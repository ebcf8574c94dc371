// Stand-in for Fabric API's ExtendedScreenHandlerType: a screen handler type whose client copy is built from opening data.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.Unpooled;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super class_9129, D> packetCodec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super class_9129, D> packetCodec) {
        super((syncId, inventory) -> {
            throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, PlayerInventory, data)!");
        });
        this.factory = factory;
        this.packetCodec = packetCodec;
    }

    @Override
    public final T method_17390(int syncId, class_1661 inventory) {
        throw new UnsupportedOperationException("Use ExtendedScreenHandlerType.create(int, PlayerInventory, data)!");
    }

    public T create(int syncId, class_1661 inventory, D data) {
        return factory.create(syncId, inventory, data);
    }

    public class_9139<? super class_9129, D> getPacketCodec() {
        return packetCodec;
    }

    /**
     * Stand-in helper for whoever opens the client side: asks {@code opened} for its opening data, sends it through
     * the packet codec (as the open-screen packet would) and builds the client's handler from what comes out.
     */
    @SuppressWarnings("unchecked")
    public T createClientSide(int syncId, class_1661 clientInventory, ExtendedScreenHandlerFactory<?> opened, class_3222 player) {
        D data = (D) opened.getScreenOpeningData(player);
        class_9139<class_9129, D> codec = (class_9139<class_9129, D>) packetCodec;
        class_9129 buf = new class_9129(Unpooled.buffer(), player.method_56673());
        codec.encode(buf, data);
        return create(syncId, clientInventory, codec.decode(buf));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
