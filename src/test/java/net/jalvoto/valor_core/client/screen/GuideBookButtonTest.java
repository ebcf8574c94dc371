package net.jalvoto.valor_core.client.screen;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import org.junit.jupiter.api.Test;

import example.Host;
import io.wispforest.lavender.client.LavenderBookScreen;
import net.minecraft.class_490;
import net.jalvoto.valor_core.Game;

class GuideBookButtonTest {
    @Test
    void theInventorysGuideButtonOpensTheGuide() {
        Host host = Game.host();
        host.client.method_1507(new class_490(host.clientPlayer));
        host.line("press Valor Guide");
        assertInstanceOf(LavenderBookScreen.class, host.client.field_1755);
        host.line("close");
    }
}
