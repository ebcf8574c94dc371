// Stand-in for Minecraft's class_329 (InGameHud): keeps the action-bar message, title, subtitle and chat lines, and draws them as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_329 {
    private final class_310 client;
    private final class_337 bossBarHud;
    private final List<class_2561> chat = new ArrayList<>();
    /** overlayMessage */
    private class_2561 field_2018;
    /** overlayRemaining */
    private int field_2041;
    /** title */
    private class_2561 field_2016;
    /** subtitle */
    private class_2561 field_2039;
    /** titleRemainTicks */
    private int field_2005;
    private int titleFadeIn = 10;
    private int titleStay = 70;
    private int titleFadeOut = 20;

    public class_329(class_310 client) {
        this.client = client;
        this.bossBarHud = new class_337(client);
    }

    /** render: the action bar, the title and the subtitle are drawn as text. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        int width = context.method_51421();
        int height = context.method_51443();
        if (this.field_2018 != null && this.field_2041 > 0) {
            context.method_27534(client.field_1772, this.field_2018, width / 2, height - 68, 0xFFFFFF);
        }
        if (this.field_2016 != null && this.field_2005 > 0) {
            context.method_27534(client.field_1772, this.field_2016, width / 2, height / 2 - 30, 0xFFFFFF);
            if (this.field_2039 != null) {
                context.method_27534(client.field_1772, this.field_2039, width / 2, height / 2, 0xFFFFFF);
            }
        }
        this.bossBarHud.method_1796(context);
    }

    /** tick: counts down the action bar and the title. */
    public void method_1757() {
        if (this.field_2041 > 0) this.field_2041--;
        if (this.field_2005 > 0 && --this.field_2005 == 0) {
            this.field_2016 = null;
            this.field_2039 = null;
        }
    }

    /** renderVignetteOverlay: nothing is drawn. */
    public void method_1735(class_332 context, class_1297 entity) {
    }

    /** setOverlayMessage */
    public void method_1758(class_2561 message, boolean tinted) {
        this.field_2018 = message;
        this.field_2041 = 60;
    }

    /** setTitle */
    public void method_34004(class_2561 title) {
        this.field_2016 = title;
        this.field_2005 = titleFadeIn + titleStay + titleFadeOut;
    }

    /** setSubtitle */
    public void method_34002(class_2561 subtitle) {
        this.field_2039 = subtitle;
    }

    /** setTitleTicks */
    public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {
        if (fadeInTicks >= 0) this.titleFadeIn = fadeInTicks;
        if (stayTicks >= 0) this.titleStay = stayTicks;
        if (fadeOutTicks >= 0) this.titleFadeOut = fadeOutTicks;
        if (this.field_2005 > 0) this.field_2005 = titleFadeIn + titleStay + titleFadeOut;
    }

    /** clearTitle */
    public void method_34003() {
        this.field_2016 = null;
        this.field_2039 = null;
        this.field_2005 = 0;
    }

    /** getBossBarHud */
    public class_337 method_1740() {
        return this.bossBarHud;
    }

    // ---- stand-in helpers (the chat HUD is not modelled as its own class) ----

    /** Adds a chat line (what ChatHud.addMessage does). */
    public void standInAddChat(class_2561 message) {
        this.chat.add(message);
    }

    /** Chat lines received so far. */
    public List<class_2561> standInChat() {
        return Collections.unmodifiableList(this.chat);
    }

    /** The action-bar message while it shows, else null. */
    public class_2561 standInOverlayMessage() {
        return this.field_2041 > 0 ? this.field_2018 : null;
    }

    /** The title while it shows, else null. */
    public class_2561 standInTitle() {
        return this.field_2005 > 0 ? this.field_2016 : null;
    }

    /** The subtitle while the title shows, else null. */
    public class_2561 standInSubtitle() {
        return this.field_2005 > 0 ? this.field_2039 : null;
    }
}
