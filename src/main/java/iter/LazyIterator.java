/*
 * Iterator that calls source.iterator() only on the first hasNext, next or remove. From then on it
 * delegates every call to that one iterator.
 */
package iter;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T>
{

	private final Iterable<? extends T> source;
	private Iterator<? extends T>       iterator;

	public LazyIterator(Iterable<? extends T> source)
	{
		this.source = source;
	}

	private void initIterator()
	{
		// The iterator is created once; later calls reuse it so the position is kept.
		if (iterator != null)
		{
			return;
		}
		iterator = source.iterator();
	}

	@Override
	public boolean hasNext()
	{
		initIterator();
		return iterator.hasNext();
	}

	@Override
	public T next()
	{
		initIterator();
		return iterator.next();
	}

	@Override
	public void remove()
	{
		initIterator();
		iterator.remove();
	}
}
