// Stand-in for Minecraft's class_167 (AdvancementProgress): which criteria of an advancement a player has obtained.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_167 {
    private List<List<String>> requirements = List.of();
    private final Map<String, Boolean> obtained = new LinkedHashMap<>();

    /** init: the requirements to meet; criteria not named by them are dropped */
    public void method_727(List<List<String>> requirements) {
        this.requirements = requirements;
        Map<String, Boolean> kept = new LinkedHashMap<>();
        for (List<String> group : requirements) for (String name : group) kept.put(name, obtained.getOrDefault(name, false));
        obtained.clear();
        obtained.putAll(kept);
    }

    /** isDone: every requirement group has an obtained criterion */
    public boolean method_740() {
        if (requirements.isEmpty()) return false;
        for (List<String> group : requirements) {
            boolean any = false;
            for (String name : group) any |= obtained.getOrDefault(name, false);
            if (!any) return false;
        }
        return true;
    }

    /** isAnyObtained */
    public boolean method_742() { return obtained.containsValue(true); }

    /** obtain: true when the criterion was not yet obtained */
    public boolean method_736(String name) {
        if (!obtained.containsKey(name) || obtained.get(name)) return false;
        obtained.put(name, true);
        return true;
    }

    /** reset: true when the criterion was obtained */
    public boolean method_743(String name) {
        if (!obtained.getOrDefault(name, false)) return false;
        obtained.put(name, false);
        return true;
    }

    /** getUnobtainedCriteria */
    public Iterable<String> method_731() {
        List<String> out = new ArrayList<>();
        obtained.forEach((k, v) -> { if (!v) out.add(k); });
        return out;
    }

    /** getObtainedCriteria */
    public Iterable<String> method_734() {
        List<String> out = new ArrayList<>();
        obtained.forEach((k, v) -> { if (v) out.add(k); });
        return out;
    }

    @Override
    public String toString() { return "AdvancementProgress" + obtained; }
}
