// Stand-in for Minecraft's class_3746 (TestableWorld): a world view that answers the top position of a column.
package net.minecraft;

public interface class_3746 {
    /** getTopPosition */
    class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos);
}
