// Stand-in for DataFixerUpper's Type: a marker only (data-fixer schemas are not modelled; callers pass null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
