// Stand-in for Minecraft's class_5131 (AttributeContainer): a living entity's attribute instances.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** The attribute instances of one entity, made from its type's defaults when first asked for. */
public class class_5131 {
    private final class_5132 defaults;
    private final Map<class_6880<class_1320>, class_1324> custom = new HashMap<>();

    public class_5131(class_5132 defaults) {
        this.defaults = defaults;
    }

    /** getCustomInstance: null when neither set here nor in the defaults. */
    public class_1324 method_45329(class_6880<class_1320> attribute) {
        return custom.computeIfAbsent(attribute, a -> defaults.method_26865(i -> { }, a));
    }

    /** hasAttribute */
    public boolean method_45331(class_6880<class_1320> attribute) {
        return custom.get(attribute) != null || defaults.method_27310(attribute);
    }

    /** getValue */
    public double method_26852(class_6880<class_1320> attribute) {
        class_1324 i = method_45329(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_55840());
        return i.method_6194();
    }

    /** getBaseValue */
    public double method_45330(class_6880<class_1320> attribute) {
        class_1324 i = method_45329(attribute);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + attribute.method_55840());
        return i.method_6201();
    }

    /** getAttributesToSend: the instances made so far. */
    public Collection<class_1324> method_26851() { return java.util.List.copyOf(custom.values()); }
}
