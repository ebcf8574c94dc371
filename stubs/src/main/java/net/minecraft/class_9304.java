// Stand-in for Minecraft's class_9304 (ItemEnchantmentsComponent): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_9304 {
    /** DEFAULT */
    public static final class_9304 field_49385 = null;
    /** getEnchantments */
    public java.util.Set method_57534() { return null; }
    /** getLevel */
    public int method_57536(class_6880 arg0) { return 0; }
    /** getEnchantmentEntries */
    public java.util.Set method_57539() { return null; }
    /** getSize */
    public int method_57541() { return 0; }
    /** isEmpty */
    public boolean method_57543() { return false; }

    /** class_9304$class_9305 */
    public static class class_9305 {
        /** set */
        public void method_57547(class_6880 arg0, int arg1) { }
        /** remove */
        public void method_57548(java.util.function.Predicate arg0) { }
    }
}
