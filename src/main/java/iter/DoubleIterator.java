/*
 * Base iterator for Double values: next boxes the primitive from nextDouble, and remove throws.
 */
package iter;

import java.util.Iterator;

public abstract class DoubleIterator implements Iterator<Double>
{

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException("remove");
	}

	@Override
	public Double next()
	{
		return nextDouble();
	}

	public abstract double nextDouble();
}
