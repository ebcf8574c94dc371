// Stand-in for Minecraft's class_3852 (VillagerProfession): a villager's job, registered under its vanilla id.
package net.minecraft;

/** The record holds the profession's id; workstations, gatherable items and work sounds are not part of the stand-in. */
public record class_3852(String comp_818) {
    /** NONE */
    public static final class_3852 field_17051 = register("none");
    /** ARMORER */
    public static final class_3852 field_17052 = register("armorer");
    /** BUTCHER */
    public static final class_3852 field_17053 = register("butcher");
    /** CARTOGRAPHER */
    public static final class_3852 field_17054 = register("cartographer");
    /** CLERIC */
    public static final class_3852 field_17055 = register("cleric");
    /** FARMER */
    public static final class_3852 field_17056 = register("farmer");
    /** FISHERMAN */
    public static final class_3852 field_17057 = register("fisherman");
    /** FLETCHER */
    public static final class_3852 field_17058 = register("fletcher");
    /** LEATHERWORKER */
    public static final class_3852 field_17059 = register("leatherworker");
    /** LIBRARIAN */
    public static final class_3852 field_17060 = register("librarian");
    /** MASON */
    public static final class_3852 field_17061 = register("mason");
    /** NITWIT */
    public static final class_3852 field_17062 = register("nitwit");
    /** SHEPHERD */
    public static final class_3852 field_17063 = register("shepherd");
    /** TOOLSMITH */
    public static final class_3852 field_17064 = register("toolsmith");
    /** WEAPONSMITH */
    public static final class_3852 field_17065 = register("weaponsmith");

    private static class_3852 register(String id) {
        return class_2378.method_10230(class_7923.field_41195, class_2960.method_60656(id), new class_3852(id));
    }

    @Override
    public String toString() {
        return comp_818;
    }
}
