// Stand-in for Minecraft's class_3518 (JsonHelper): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3518 {
    /** getString */
    public static String method_15253(com.google.gson.JsonObject arg0, String arg1, String arg2) { return null; }
    /** deserialize */
    public static com.google.gson.JsonObject method_15255(java.io.Reader arg0) { return null; }
    /** getBoolean */
    public static boolean method_15258(com.google.gson.JsonObject arg0, String arg1, boolean arg2) { return false; }
    /** getInt */
    public static int method_15260(com.google.gson.JsonObject arg0, String arg1) { return 0; }
    /** asLong */
    public static long method_15263(com.google.gson.JsonElement arg0, String arg1) { return (long) 0; }
    /** getString */
    public static String method_15265(com.google.gson.JsonObject arg0, String arg1) { return null; }
    /** asFloat */
    public static float method_15269(com.google.gson.JsonElement arg0, String arg1) { return 0; }
    /** getFloat */
    public static float method_15277(com.google.gson.JsonObject arg0, String arg1, float arg2) { return 0; }
    /** getObject */
    public static com.google.gson.JsonObject method_15281(com.google.gson.JsonObject arg0, String arg1, com.google.gson.JsonObject arg2) { return null; }
    /** getInt */
    public static int method_15282(com.google.gson.JsonObject arg0, String arg1, int arg2) { return 0; }
    /** asString */
    public static String method_15287(com.google.gson.JsonElement arg0, String arg1) { return null; }
    /** getArray */
    public static com.google.gson.JsonArray method_15292(com.google.gson.JsonObject arg0, String arg1, com.google.gson.JsonArray arg2) { return null; }
    /** asObject */
    public static com.google.gson.JsonObject method_15295(com.google.gson.JsonElement arg0, String arg1) { return null; }
    /** getObject */
    public static com.google.gson.JsonObject method_15296(com.google.gson.JsonObject arg0, String arg1) { return null; }
    /** getLong */
    public static long method_22449(com.google.gson.JsonObject arg0, String arg1) { return (long) 0; }
    /** getDouble */
    public static double method_34927(com.google.gson.JsonObject arg0, String arg1) { return 0; }
}
