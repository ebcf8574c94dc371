// Stand-in for Minecraft's class_1282 (DamageSource): a damage type with who or what caused it.
package net.minecraft;

/** One hit: its type, the direct source entity, the attacker and where it came from. */
public class class_1282 {
    private final class_6880<class_8110> type;
    private final class_1297 source;
    private final class_1297 attacker;
    private final class_243 position;

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker, class_243 position) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
        this.position = position;
    }

    public class_1282(class_6880<class_8110> type, class_1297 source, class_1297 attacker) {
        this(type, source, attacker, null);
    }

    public class_1282(class_6880<class_8110> type, class_243 position) {
        this(type, null, null, position);
    }

    public class_1282(class_6880<class_8110> type, class_1297 attacker) {
        this(type, attacker, attacker);
    }

    public class_1282(class_6880<class_8110> type) {
        this(type, null, null, null);
    }

    /** getType */
    public class_8110 method_48792() { return type.comp_349(); }
    /** getTypeRegistryEntry */
    public class_6880<class_8110> method_48793() { return type; }
    /** isIn */
    public boolean method_48789(class_6862<class_8110> tag) { return type.method_40220(tag); }
    /** isOf */
    public boolean method_49708(class_5321<class_8110> key) { return type.method_40230().map(k -> k.equals(key)).orElse(false); }
    /** getName: the type's message id. */
    public String method_5525() { return type.comp_349().comp_1242(); }
    /** getAttacker */
    public class_1297 method_5529() { return attacker; }
    /** getSource */
    public class_1297 method_5526() { return source; }
    /** getPosition: where it came from, else the source entity's position. */
    public class_243 method_5510() { return position != null ? position : source != null ? source.method_19538() : null; }
    /** isSourceCreativePlayer */
    public boolean method_5530() { return attacker instanceof class_1657 p && p.method_31549().field_7477; }

    /** getDeathMessage: "death.attack.&lt;id&gt;" with the victim's (and attacker's) name. */
    public class_2561 method_5506(class_1309 killed) {
        String key = "death.attack." + method_5525();
        if (attacker == null && source == null) return class_2561.method_43469(key, killed.method_5476());
        class_2561 who = (attacker != null ? attacker : source).method_5476();
        return class_2561.method_43469(key, killed.method_5476(), who);
    }

    @Override
    public String toString() { return "DamageSource (" + method_5525() + ")"; }
}
