// Stand-in for Minecraft's class_4597 (VertexConsumerProvider): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_4597 {

    /** class_4597$class_4598 */
    public static class class_4598 {
    }
}
