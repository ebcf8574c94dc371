// Stand-in for Minecraft's class_7138 (NoiseConfig): the noise settings of a world; here only its multi-noise sampler.
package net.minecraft;

public class class_7138 {
    private final class_6544.class_6552 sampler;

    public class_7138(class_6544.class_6552 sampler) {
        this.sampler = sampler;
    }

    /** getMultiNoiseSampler */
    public class_6544.class_6552 method_42371() { return sampler; }
}
