// Stand-in for Minecraft's class_337 (BossBarHud): keeps the boss-bar packets it was handed and draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_337 {
    private final class_310 client;
    private final List<class_2629> packets = new ArrayList<>();

    public class_337(class_310 client) {
        this.client = client;
    }

    /** handlePacket */
    public void method_1795(class_2629 packet) {
        this.packets.add(packet);
    }

    /** render: nothing is drawn. */
    public void method_1796(class_332 context) {
    }

    /** clear */
    public void method_1801() {
        this.packets.clear();
    }

    /** The packets handed in so far (stand-in helper). */
    public List<class_2629> standInPackets() {
        return Collections.unmodifiableList(this.packets);
    }
}
