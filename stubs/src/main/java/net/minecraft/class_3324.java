// Stand-in for Minecraft's class_3324 (PlayerManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3324 {
    /** getPlayer */
    public class_3222 method_14566(String arg0) { return null; }
    /** onPlayerConnect */
    public void method_14570(class_2535 arg0, class_3222 arg1, class_8792 arg2) { }
    /** getPlayerList */
    public java.util.List method_14571() { return null; }
    /** loadPlayerData */
    public java.util.Optional method_14600(class_3222 arg0) { return null; }
    /** getPlayer */
    public class_3222 method_14602(java.util.UUID arg0) { return null; }
}
