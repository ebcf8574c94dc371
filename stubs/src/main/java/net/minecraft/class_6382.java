// Stand-in for Minecraft's class_6382 (NarrationMessageBuilder): the narration sink handed to widgets; nothing is spoken here.
package net.minecraft;

public interface class_6382 {
}
