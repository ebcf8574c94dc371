// Stand-in for Thermoo's TemperatureAware: a living entity's temperature, kept between its soak limits.
package com.github.thedeathlycow.thermoo.api.temperature;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * In the real mod a mixin gives every living entity these methods; here the stand-in class_1309
 * implements this interface. The temperatures are kept in a map beside the entities, and the
 * limits are the same for every entity.
 */
public interface TemperatureAware {

    /** Limits of the temperature scale, in Thermoo's temperature points. */
    int MIN_TEMPERATURE = -6300;
    int MAX_TEMPERATURE = 6300;

    default int thermoo$getTemperature() {
        synchronized (Temperatures.BY_ENTITY) {
            return Temperatures.BY_ENTITY.getOrDefault(this, 0);
        }
    }

    /** Sets the temperature, clamped to the limits. */
    default void thermoo$setTemperature(int temperature) {
        int clamped = Math.max(thermoo$getMinTemperature(), Math.min(thermoo$getMaxTemperature(), temperature));
        synchronized (Temperatures.BY_ENTITY) {
            Temperatures.BY_ENTITY.put(this, clamped);
        }
    }

    default int thermoo$getMinTemperature() {
        return MIN_TEMPERATURE;
    }

    default int thermoo$getMaxTemperature() {
        return MAX_TEMPERATURE;
    }

    /** Holds the temperatures of the entities that have one. */
    final class Temperatures {
        static final Map<TemperatureAware, Integer> BY_ENTITY = new WeakHashMap<>();

        private Temperatures() {
        }
    }
}
