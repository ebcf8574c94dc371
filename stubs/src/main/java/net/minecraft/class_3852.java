// Stand-in for Minecraft's class_3852 (VillagerProfession): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_3852 {
    public static final class_3852 field_17051 = null;
    public static final class_3852 field_17052 = null;
    public static final class_3852 field_17053 = null;
    public static final class_3852 field_17054 = null;
    public static final class_3852 field_17055 = null;
    public static final class_3852 field_17056 = null;
    public static final class_3852 field_17058 = null;
    public static final class_3852 field_17060 = null;
    public static final class_3852 field_17064 = null;
    public static final class_3852 field_17065 = null;
}
