// Stand-in for Minecraft's class_189 (AdvancementFrame): the shape of an advancement's frame.
package net.minecraft;

public enum class_189 implements class_3542 {
    /** TASK */ field_1254("task", class_124.field_1060),
    /** CHALLENGE */ field_1250("challenge", class_124.field_1064),
    /** GOAL */ field_1249("goal", class_124.field_1060);

    private final String id;
    private final class_124 titleFormat;

    class_189(String id, class_124 titleFormat) {
        this.id = id;
        this.titleFormat = titleFormat;
    }

    /** getTitleFormat */
    public class_124 method_830() { return titleFormat; }

    /** getToastText */
    public class_2561 method_51728() { return class_2561.method_43471("advancements.toast." + id); }

    @Override
    public String method_15434() { return id; }
}
