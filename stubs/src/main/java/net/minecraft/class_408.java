// Stand-in for Minecraft's class_408 (ChatScreen): the chat input screen, holding the text typed so far.
package net.minecraft;

public class class_408 extends class_437 {
    /** originalChatText */
    private final String field_18973;

    public class_408(String originalChatText) {
        super(class_2561.method_43471("chat_screen.title"));
        this.field_18973 = originalChatText;
    }

    /** The text the chat box opened with (stand-in accessor). */
    public String standInText() {
        return this.field_18973;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
