// Stand-in for Minecraft's class_6885 (RegistryEntryList): a plain skeleton of the members the mod names.
package net.minecraft;

public interface class_6885 {
    /** of */
    public static class_6885.class_6886 method_40246(class_6880[] arg0) { return null; }

    /** class_6885$class_6886 */
    public static class class_6886 {
    }

    /** RegistryEntryList$Named */
    public static class class_6888 {
    }
}
