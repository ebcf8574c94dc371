// Stand-in for Minecraft's class_2689 (StateManager): a plain skeleton of the members the mod names.
package net.minecraft;

public class class_2689 {
    /** getDefaultState */
    public class_2688 method_11664() { return null; }

    /** StateManager$Builder */
    public static class class_2690 {
        /** add */
        public class_2689.class_2690 method_11667(class_2769[] arg0) { return null; }
    }
}
