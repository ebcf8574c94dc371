// Stand-in for Minecraft's class_9334 (DataComponentTypes): the vanilla component types the mod names, registered under their ids.
package net.minecraft;

public class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = register("custom_data");
    /** ENCHANTMENTS */
    public static final class_9331<class_9304> field_49633 = register("enchantments");
    /** ATTRIBUTE_MODIFIERS */
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers");
    /** STORED_ENCHANTMENTS */
    public static final class_9331<class_9304> field_49643 = register("stored_enchantments");
    /** POTION_CONTENTS */
    public static final class_9331<class_1844> field_49651 = register("potion_contents");

    private static <T> class_9331<T> register(String id) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57880());
    }
}
