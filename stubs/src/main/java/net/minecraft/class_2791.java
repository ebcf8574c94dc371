// Stand-in for Minecraft's class_2791 (Chunk): a 16x16 column of the world, here holding only its position and structure starts.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 implements class_2810 {
    /** pos */
    protected final class_1923 field_34538;
    private final Map<class_3195, class_3449> structureStarts = new HashMap<>();

    protected class_2791(class_1923 pos) {
        this.field_34538 = pos;
    }

    /** getPos */
    public class_1923 method_12004() { return field_34538; }

    @Override
    public class_3449 method_12181(class_3195 structure) { return structureStarts.get(structure); }

    @Override
    public void method_12184(class_3195 structure, class_3449 start) { structureStarts.put(structure, start); }

    @Override
    public Map<class_3195, class_3449> method_12016() { return Collections.unmodifiableMap(structureStarts); }
}
