/*
 * Joins Valued and Source for the same V, declaring get as the value-returning operation.
 */
package functional

import function.Source

interface ValueSupplier<V> : Valued<V>, Source<V> {
    override fun get(): V
}
