// Stand-in for Minecraft's class_8109 (DamageSources): makes damage sources of the game's damage types.
package net.minecraft;

/**
 * Damage sources of the game's damage types, looked up in the world's damage type registry. A type
 * the registry does not hold is made as a plain unregistered entry with the same message id.
 */
public class class_8109 {
    private final class_5455 registryManager;

    public class_8109(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    private class_6880<class_8110> entry(String path, String msgId, float exhaustion) {
        class_5321<class_8110> key = class_5321.method_29179(class_7924.field_42534, class_2960.method_60656(path));
        if (registryManager != null) {
            java.util.Optional<class_2378<class_8110>> registry = registryManager.method_33310(class_7924.field_42534);
            if (registry.isPresent()) {
                java.util.Optional<class_6880.class_6883<class_8110>> ref = registry.get().method_40264(key);
                if (ref.isPresent()) return ref.get();
            }
        }
        return class_6880.method_40223(new class_8110(msgId, exhaustion));
    }

    /** magic */
    public class_1282 method_48831() { return new class_1282(entry("magic", "magic", 0.0F)); }
    /** generic */
    public class_1282 method_48830() { return new class_1282(entry("generic", "generic", 0.0F)); }
    /** mobAttack */
    public class_1282 method_48812(class_1309 attacker) { return new class_1282(entry("mob_attack", "mob", 0.1F), attacker); }
    /** playerAttack */
    public class_1282 method_48802(class_1657 attacker) { return new class_1282(entry("player_attack", "player", 0.1F), attacker); }
    /** outOfWorld */
    public class_1282 method_48829() { return new class_1282(entry("out_of_world", "outOfWorld", 0.0F)); }
    /** lightningBolt */
    public class_1282 method_48818() { return new class_1282(entry("lightning_bolt", "lightningBolt", 0.1F)); }
}
