/*
 * Gives out random values from the calling thread's ThreadLocalRandom, fetched anew on every
 * access so threads never share a generator. nextInt returns a value in [fromInclusive,
 * toExclusive) and throws when fromInclusive is not below toExclusive.
 */
package app.util.random

import random.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
	override val random: Random
		get() = ThreadLocalRandom.current()

	override fun nextInt(fromInclusive: Int, toExclusive: Int): Int {
		return ThreadLocalRandom.current().nextInt(fromInclusive, toExclusive)
	}
}
