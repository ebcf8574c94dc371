// Stand-in for Minecraft's class_5944 (ShaderProgram): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_5944 {
    /** getUniformOrDefault */
    public class_278 method_35785(String arg0) { return null; }
}
