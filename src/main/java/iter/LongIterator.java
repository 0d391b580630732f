/*
 * Base iterator for Long values: next boxes the value from nextLong, and remove is unsupported.
 */
package iter;

import java.util.Iterator;

public abstract class LongIterator implements Iterator<Long>
{
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

	@Override
	public Long next()
	{
		return nextLong();
	}

	public abstract long nextLong();
}
