// Stand-in for Minecraft's class_2943 (TrackedDataHandlerRegistry): the handlers for the kinds of tracked values the mod uses.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public class class_2943 {
    /** BYTE */
    public static final class_2941<Byte> field_13319 = new class_2941<>() { };
    /** OPTIONAL_UUID */
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>() { };
    /** ITEM_STACK: stacks are copied when stored. */
    public static final class_2941<class_1799> field_13322 = new class_2941<>() {
        @Override
        public class_1799 method_12714(class_1799 value) { return value.method_7972(); }
    };
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>() { };
    /** STRING */
    public static final class_2941<String> field_13326 = new class_2941<>() { };
    /** INTEGER */
    public static final class_2941<Integer> field_13327 = new class_2941<>() { };
    /** FLOAT */
    public static final class_2941<Float> field_13320 = new class_2941<>() { };
    /** VILLAGER_DATA */
    public static final class_2941<class_3850> field_17207 = new class_2941<>() { };
}
