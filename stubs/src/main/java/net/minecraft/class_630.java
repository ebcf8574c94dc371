// Stand-in for Minecraft's class_630 (ModelPart): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_630 {
    /** pitch */
    public float field_3654;
    /** roll */
    public float field_3674;
    /** yaw */
    public float field_3675;
    /** getChild */
    public class_630 method_32086(String arg0) { return null; }
    /** traverse */
    public java.util.stream.Stream method_32088() { return null; }
}
