// Stand-in for Minecraft's class_1355 (GoalSelector): picks and ticks a mob's goals by priority and controls.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A mob's goals. Each tick: running goals that should not go on stop; goals that can start do
 * so when no running goal with a shared control outranks them (those it outranks are stopped);
 * then running goals tick.
 */
public class class_1355 {
    private final Set<class_4135> goals = new LinkedHashSet<>();

    /** add */
    public void method_6277(int priority, class_1352 goal) { goals.add(new class_4135(priority, goal)); }

    /** remove: stops and drops the goal. */
    public void method_6280(class_1352 goal) {
        for (class_4135 p : List.copyOf(goals)) {
            if (p.method_19058() == goal) {
                p.method_6270();
                goals.remove(p);
            }
        }
    }

    /** clear: stops and drops every goal matching the predicate. */
    public void method_35113(java.util.function.Predicate<class_1352> predicate) {
        for (class_4135 p : List.copyOf(goals)) {
            if (predicate.test(p.method_19058())) {
                p.method_6270();
                goals.remove(p);
            }
        }
    }

    /** getGoals */
    public Set<class_4135> method_35115() { return goals; }

    /** tick */
    public void method_6275() {
        for (class_4135 p : List.copyOf(goals))
            if (p.method_19056() && (!p.method_6266())) p.method_6270();
        for (class_4135 p : List.copyOf(goals)) {
            if (p.method_19056() || !p.method_6264()) continue;
            boolean blocked = false;
            for (class_4135 other : goals) {
                if (other == p || !other.method_19056()) continue;
                if (java.util.Collections.disjoint(other.method_6271(), p.method_6271())) continue;
                if (!other.method_19055(p)) { blocked = true; break; }
            }
            if (blocked) continue;
            for (class_4135 other : List.copyOf(goals))
                if (other != p && other.method_19056() && !java.util.Collections.disjoint(other.method_6271(), p.method_6271()))
                    other.method_6270();
            p.method_6269();
        }
        for (class_4135 p : List.copyOf(goals)) if (p.method_19056()) p.method_6268();
    }
}
