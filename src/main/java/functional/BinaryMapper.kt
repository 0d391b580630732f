/*
 * Joins Valued and BinaryFunction into a two-argument mapper that can also return its source. The
 * source's type mixes ComposedFunction and BinaryFunction.
 */
package functional

import function.BinaryFunction

interface BinaryMapper<D, E, V> : Valued<V>, BinaryFunction<D, E, V> {
    override fun apply(first: D, second: E): V

    fun source(): BinaryMapperSource<D, E, V>

    interface BinaryMapperSource<D, E, V> : ComposedFunction<V>, BinaryFunction<D, E, V>
}
