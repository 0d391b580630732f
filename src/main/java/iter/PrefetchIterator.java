/*
 * Iterator that looks one element ahead. The subclass's computeNext sets nextValue and ready.
 * hasNext runs computeNext once, lazily. next returns the held value and then fetches the
 * following one.
 */
package iter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class PrefetchIterator<T> implements Iterator<T>
{
	protected T       nextValue;

	protected boolean ready;

	protected boolean computed;

	@Override
	public boolean hasNext()
	{
		if (!computed)
		{
			computeNext();
			// computed stays true after this, so later hasNext calls just return ready, while next
			// keeps prefetching.
			computed = true;
		}

		return ready;
	}

	@Override
	public T next()
	{
		if (!computed)
		{
			hasNext();
		}

		if (!ready)
		{
			throw new NoSuchElementException();
		}

		T value = nextValue;
		computeNext();

		// Once the sequence is exhausted, the held reference is cleared.
		if (!ready)
		{
			nextValue = null;
		}

		return value;
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove not supported");
	}

	protected abstract void computeNext();
}
