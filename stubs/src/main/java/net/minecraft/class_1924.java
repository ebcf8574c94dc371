// Stand-in for Minecraft's class_1924 (class_1924): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_1924 {
    /** getPlayers */
    public java.util.List method_18456() { return null; }
    /** getNonSpectatingEntities */
    public java.util.List method_18467(Class arg0, class_238 arg1) { return null; }
    /** getPlayerByUuid */
    public class_1657 method_18470(java.util.UUID arg0) { return null; }
    /** getEntitiesByClass */
    public java.util.List method_8390(Class arg0, class_238 arg1, java.util.function.Predicate arg2) { return null; }
    /** getClosestPlayer */
    public class_1657 method_8604(double arg0, double arg1, double arg2, double arg3, java.util.function.Predicate arg4) { return null; }
}
