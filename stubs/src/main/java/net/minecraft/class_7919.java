// Stand-in for Minecraft's class_7919 (Tooltip): a widget's hover text, wrapped into lines on demand.
package net.minecraft;

import java.util.List;

public class class_7919 {
    private final class_2561 content;

    private class_7919(class_2561 content) {
        this.content = content;
    }

    /** of */
    public static class_7919 method_47407(class_2561 content) {
        return new class_7919(content);
    }

    /** wrapLines: the text cut to the width of a tooltip (170 px). */
    public static List<class_5481> method_47406(class_310 client, class_2561 text) {
        return client.field_1772.method_1728(text, 170);
    }

    /** getLines */
    public List<class_5481> method_47405(class_310 client) {
        return method_47406(client, content);
    }

    /** The tooltip's text (stand-in accessor for the host). */
    public class_2561 content() {
        return content;
    }
}
