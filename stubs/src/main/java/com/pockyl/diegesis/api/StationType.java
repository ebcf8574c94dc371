// Stand-in for Diegesis' station type: a registered station (id, blocks it opens on, schema, logic).
package com.pockyl.diegesis.api;

import java.util.LinkedHashSet;
import java.util.Set;

import com.pockyl.diegesis.api.state.StationSchema;

import net.minecraft.class_2248;
import net.minecraft.class_2960;

public record StationType(class_2960 id, Set<class_2248> blocks, StationSchema schema, StationLogic logic) {

    /** Built through {@link Diegesis#station(class_2960)}. */
    public static final class Builder {
        private final class_2960 id;
        private final Set<class_2248> blocks = new LinkedHashSet<>();
        private StationSchema schema = StationSchema.builder().build();
        private StationLogic logic = new StationLogic() {
        };

        Builder(class_2960 id) {
            this.id = id;
        }

        /** The blocks this station opens on. */
        public Builder blocks(class_2248... blocks) {
            this.blocks.addAll(Set.of(blocks));
            return this;
        }

        public Builder schema(StationSchema schema) {
            this.schema = schema;
            return this;
        }

        public Builder logic(StationLogic logic) {
            this.logic = logic;
            return this;
        }

        /** Registers the station; an id can be registered once. */
        public StationType register() {
            return Diegesis.register(new StationType(id, Set.copyOf(blocks), schema, logic));
        }
    }
}
