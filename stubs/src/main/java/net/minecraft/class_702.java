// Stand-in for Minecraft's class_702 (ParticleManager): keeps the particles added, ticks them until they die; draws nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_702 {
    private final List<class_703> particles = new ArrayList<>();

    /** addParticle: a plain particle for the effect, in the client's world. */
    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX,
                                 double velocityY, double velocityZ) {
        class_310 client = class_310.method_1551();
        class_638 world = client == null ? null : client.field_1687;
        if (world == null) return null;
        class_703 particle = new class_703.Plain(world, parameters, x, y, z, velocityX, velocityY, velocityZ);
        method_3058(particle);
        return particle;
    }

    /** addParticle */
    public void method_3058(class_703 particle) {
        this.particles.add(particle);
    }

    /** tick */
    public void method_3057() {
        for (class_703 particle : List.copyOf(this.particles)) {
            particle.method_3070();
            if (!particle.method_3086()) this.particles.remove(particle);
        }
    }

    /** clearParticles */
    public void method_3055() {
        this.particles.clear();
    }

    /** The live particles (stand-in helper). */
    public List<class_703> standInParticles() {
        return Collections.unmodifiableList(this.particles);
    }
}
