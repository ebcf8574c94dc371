// Stand-in for Minecraft's class_2985 (PlayerAdvancementTracker): a player's progress on every advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    /** owner */
    public class_3222 field_13391;
    private final Map<class_8779, class_167> progress = new HashMap<>();

    public class_2985() {
    }

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }

    /** setOwner */
    public void method_12875(class_3222 owner) { this.field_13391 = owner; }

    /** getProgress */
    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement, a -> {
            class_167 p = new class_167();
            p.method_727(a.comp_1920().comp_1917());
            return p;
        });
    }

    /** grantCriterion: true when the criterion was newly obtained */
    public boolean method_12878(class_8779 advancement, String criterionName) {
        class_167 p = method_12882(advancement);
        boolean wasDone = p.method_740();
        if (!p.method_736(criterionName)) return false;
        if (!wasDone && p.method_740() && advancement.comp_1920().announced) {
            class_2561 title = class_2561.method_43469("chat.type.advancement.task", field_13391 != null ? field_13391.method_5476() : "?",
                    class_2561.method_43470(advancement.comp_1919().toString()));
            if (field_13391 != null) field_13391.method_7353(title, false);
        }
        method_48028(advancement);
        return true;
    }

    /** revokeCriterion: true when the criterion was obtained */
    public boolean method_12883(class_8779 advancement, String criterionName) {
        class_167 p = method_12882(advancement);
        if (!p.method_743(criterionName)) return false;
        method_48028(advancement);
        return true;
    }

    /** onStatusUpdate: the progress changed (the game would sync it to the client here) */
    public void method_48028(class_8779 advancement) {
    }
}
