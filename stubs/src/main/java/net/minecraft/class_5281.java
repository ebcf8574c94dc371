// Stand-in for Minecraft's class_5281 (StructureWorldAccess): a server world access that knows the world seed.
package net.minecraft;

public interface class_5281 extends class_5425 {
    /** getSeed */
    long method_8412();
}
