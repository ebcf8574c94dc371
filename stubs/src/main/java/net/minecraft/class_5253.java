// Stand-in for Minecraft's class_5253 (ColorHelper): channel maths on packed colours.
package net.minecraft;

public class class_5253 {
    /** ColorHelper$Abgr: colours packed as 0xAABBGGRR. */
    public static class class_8045 {
        /** getRed */
        public static int method_48345(int abgr) { return abgr & 0xFF; }

        /** getGreen */
        public static int method_48346(int abgr) { return abgr >> 8 & 0xFF; }

        /** getBlue */
        public static int method_48347(int abgr) { return abgr >> 16 & 0xFF; }
    }
}
