// Stand-in for Minecraft's class_455 (AdvancementObtainedStatus): the frame sprite of an advancement widget, by frame kind.
package net.minecraft;

public enum class_455 {
    /** OBTAINED */
    field_2701("obtained"),
    /** UNOBTAINED */
    field_2699("unobtained");

    private final String name;

    class_455(String name) {
        this.name = name;
    }

    /** getFrameTexture: advancements/&lt;frame&gt;_frame_&lt;status&gt;. */
    public class_2960 method_52754(class_189 frame) {
        String kind = ((Object) frame) instanceof class_3542 named ? named.method_15434()
                : String.valueOf(frame).toLowerCase(java.util.Locale.ROOT);
        return class_2960.method_60656("advancements/" + kind + "_frame_" + this.name);
    }
}
