// Stand-in for Minecraft's class_1747 (BlockItem): the item that places a block, named after it.
package net.minecraft;

public class class_1747 extends class_1792 {
    /** block */
    private final class_2248 field_7901;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.field_7901 = block;
        class_1792.field_8003.put(block, this);
    }

    /** getBlock */
    public class_2248 method_7711() {
        return field_7901;
    }

    @Override
    public String method_7876() {
        return field_7901.method_9539();
    }
}
