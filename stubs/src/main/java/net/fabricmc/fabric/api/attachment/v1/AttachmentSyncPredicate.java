// Stand-in for Fabric API's AttachmentSyncPredicate: which players receive a synced attachment value.
package net.fabricmc.fabric.api.attachment.v1;

import net.minecraft.class_3222;

@FunctionalInterface
public interface AttachmentSyncPredicate {
    boolean test(AttachmentTarget target, class_3222 player);

    static AttachmentSyncPredicate all() {
        return (target, player) -> true;
    }

    static AttachmentSyncPredicate targetOnly() {
        return (target, player) -> target == player;
    }

    static AttachmentSyncPredicate allButTarget() {
        return (target, player) -> target != player;
    }
}
