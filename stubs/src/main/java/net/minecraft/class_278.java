// Stand-in for Minecraft's class_278 (GlUniform): a named shader uniform that keeps the floats last set.
package net.minecraft;

public class class_278 {
    private final String name;
    private final float[] values;

    public class_278(String name, int count) {
        this.name = name;
        this.values = new float[Math.max(4, count)];
    }

    /** getName */
    public String method_35662() {
        return name;
    }

    /** set */
    public void method_1251(float value1) {
        values[0] = value1;
    }

    /** set */
    public void method_1255(float value1, float value2) {
        values[0] = value1;
        values[1] = value2;
    }

    /** set */
    public void method_1249(float value1, float value2, float value3) {
        values[0] = value1;
        values[1] = value2;
        values[2] = value3;
    }

    /** set */
    public void method_35649(float value1, float value2, float value3, float value4) {
        values[0] = value1;
        values[1] = value2;
        values[2] = value3;
        values[3] = value4;
    }

    /** The values last set (stand-in helper). */
    public float[] standInValues() {
        return values.clone();
    }
}
