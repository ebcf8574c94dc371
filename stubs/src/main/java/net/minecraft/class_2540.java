// Stand-in for Minecraft's class_2540 (PacketByteBuf): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2540 {
    /** writeVarLong */
    public class_2540 method_10791(long arg0) { return null; }
    /** readVarLong */
    public long method_10792() { return (long) 0; }
    /** writeOptional */
    public void method_37435(java.util.Optional arg0, class_9142 arg1) { }
    /** readOptional */
    public java.util.Optional method_37436(class_9141 arg0) { return null; }
    /** writeVec3d */
    public void method_52955(class_243 arg0) { }
    /** readVec3d */
    public class_243 method_52996() { return null; }
}
