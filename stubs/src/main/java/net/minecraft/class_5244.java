// Stand-in for Minecraft's class_5244 (ScreenTexts): common texts for screens.
package net.minecraft;

public class class_5244 {
    /** ON */
    public static final class_2561 field_24332 = class_2561.method_43471("options.on");
    /** OFF */
    public static final class_2561 field_24333 = class_2561.method_43471("options.off");
    /** DONE */
    public static final class_2561 field_24334 = class_2561.method_43471("gui.done");
    /** CANCEL */
    public static final class_2561 field_24335 = class_2561.method_43471("gui.cancel");
    /** EMPTY */
    public static final class_2561 field_39003 = class_2561.method_43473();
    /** SPACE */
    public static final class_2561 field_41874 = class_2561.method_43470(" ");
}
