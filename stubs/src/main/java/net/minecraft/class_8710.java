// Stand-in for Minecraft's class_8710 (CustomPayload): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_8710 {
    /** getId */
    default class_8710.class_9154 method_56479() { return null; }

    /** CustomPayload$Id */
    public static class class_9154 {
    }
}
