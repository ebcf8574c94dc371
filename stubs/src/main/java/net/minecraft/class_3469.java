// Stand-in for Minecraft's class_3469 (StatHandler): a player's statistic values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3469 {
    protected final Map<class_3445, Integer> statMap = new HashMap<>();

    /** increaseStat */
    public void method_15022(class_1657 player, class_3445 stat, int value) {
        method_15023(player, stat, (int) Math.min((long) method_15025(stat) + value, Integer.MAX_VALUE));
    }
    /** setStat */
    public void method_15023(class_1657 player, class_3445 stat, int value) { statMap.put(stat, value); }
    /** getStat */
    public int method_15025(class_3445 stat) { return statMap.getOrDefault(stat, 0); }
}
