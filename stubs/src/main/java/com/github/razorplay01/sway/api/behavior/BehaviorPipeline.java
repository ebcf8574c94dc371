// Stand-in for Sway's BehaviorPipeline: the ordered steps that make one block bend.
package com.github.razorplay01.sway.api.behavior;

import java.util.List;

public record BehaviorPipeline(List<BehaviorKey> keys) {

    public static final BehaviorPipeline EMPTY = new BehaviorPipeline(List.of());

    public BehaviorPipeline {
        keys = List.copyOf(keys);
    }

    /** The steps that bend the block's shape, in pipeline order. */
    public List<BehaviorKey> getDeformationContributors() {
        return keys.stream().filter(BehaviorKey::deforms).toList();
    }
}
