// Stand-in for Sway's BehaviorKey: names one step of a block's bending pipeline.
package com.github.razorplay01.sway.api.behavior;

/**
 * @param name     the behaviour's name
 * @param deforms  whether the step bends the block's shape (a deformation contributor)
 * @param value    the step's parameter (the strength, for a multiplier step; otherwise 0)
 */
public record BehaviorKey(String name, boolean deforms, float value) {
}
