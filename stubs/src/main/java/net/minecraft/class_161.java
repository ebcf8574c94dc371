// Stand-in for Minecraft's class_161 (Advancement): an advancement's criteria (name to trigger id) and requirements.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_161 {
    private final Map<String, class_2960> criteria;
    private final List<List<String>> requirements;
    /** Whether its completion is told in chat: only one with a display that announces to chat. */
    public final boolean announced;

    /** requirements: every group must have one obtained criterion; each criterion alone when none are given */
    public class_161(Map<String, class_2960> criteria, List<List<String>> requirements, boolean announced) {
        this.criteria = Map.copyOf(criteria);
        this.announced = announced;
        if (requirements == null || requirements.isEmpty()) {
            List<List<String>> each = new ArrayList<>();
            for (String name : criteria.keySet()) each.add(List.of(name));
            this.requirements = List.copyOf(each);
        } else {
            this.requirements = requirements.stream().map(List::copyOf).toList();
        }
    }

    /** criteria: name to trigger id */
    public Map<String, class_2960> comp_1915() { return criteria; }

    /** requirements */
    public List<List<String>> comp_1917() { return requirements; }
}
