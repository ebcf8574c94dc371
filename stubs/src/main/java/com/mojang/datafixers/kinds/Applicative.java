// Stand-in for DataFixerUpper's Applicative: lifts values and n-ary functions into a type constructor F.
package com.mojang.datafixers.kinds;

import java.util.List;
import java.util.function.Function;

public interface Applicative<F extends K1, Mu extends Applicative.Mu> {
    interface Mu extends K1 {
    }

    <A> App<F, A> point(A a);

    <T, R> App<F, R> map(Function<? super T, ? extends R> func, App<F, T> ts);

    /**
     * Applies {@code function} to the values of all {@code parts}, in order. This stand-in's single
     * replacement for the real library's ap2..ap16 family; {@code Products.Pn.apply} goes through it.
     */
    <R> App<F, R> combine(Function<Object[], R> function, List<? extends App<F, ?>> parts);
}
