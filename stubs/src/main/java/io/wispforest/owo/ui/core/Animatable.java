// Stand-in for owo-lib's Animatable: a value an animation can ease between.
package io.wispforest.owo.ui.core;

public interface Animatable<A extends Animatable<A>> {

    /** The value {@code delta} of the way from this one to {@code next}. */
    A interpolate(A next, float delta);
}
