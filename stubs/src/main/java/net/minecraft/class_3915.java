// Stand-in for Minecraft's class_3915 (Property): an int a screen handler keeps in step with its client.
package net.minecraft;

public abstract class class_3915 {
    /** oldValue */
    private int field_17307;

    /** get */
    public abstract int method_17407();

    /** set */
    public abstract void method_17404(int value);

    /** create: a property holding its own value. */
    public static class_3915 method_17403() {
        return new class_3915() {
            private int value;

            @Override
            public int method_17407() {
                return value;
            }

            @Override
            public void method_17404(int value) {
                this.value = value;
            }
        };
    }

    /** hasChanged: whether the value moved since the last check. */
    public boolean method_17408() {
        int value = method_17407();
        boolean changed = value != field_17307;
        field_17307 = value;
        return changed;
    }
}
