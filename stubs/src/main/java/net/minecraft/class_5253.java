// Stand-in for Minecraft's class_5253 (ColorHelper): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5253 {

    /** ColorHelper$Abgr */
    public static class class_8045 {
        /** getRed */
        public static int method_48345(int arg0) { return 0; }
        /** getGreen */
        public static int method_48346(int arg0) { return 0; }
        /** getBlue */
        public static int method_48347(int arg0) { return 0; }
    }
}
