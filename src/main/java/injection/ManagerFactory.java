/*
 * Factory for Manager instances. Each call to get asks the context, first and second providers
 * once, in that order, and builds a new Manager through newInstance. The static create and
 * newInstance methods build the factory or a Manager directly.
 */
package injection;

import android.content.Context;

import factory.Factory;

import provider.Provider;

import service.Service;

public final class ManagerFactory implements Factory<Manager>
{
	private final Provider<Context> contextProvider;
	private final Provider<Service> firstProvider;
	private final Provider<Service>  secondProvider;

	public ManagerFactory(Provider<Context> contextProvider, Provider<Service> firstProvider,
			Provider<Service> secondProvider)
	{
		this.contextProvider = contextProvider;
		this.firstProvider = firstProvider;
		this.secondProvider = secondProvider;
	}

	public static ManagerFactory create(Provider<Context> contextProvider, Provider<Service> firstProvider,
			Provider<Service> secondProvider)
	{
		return new ManagerFactory(contextProvider, firstProvider, secondProvider);
	}

	public static Manager newInstance(Context context, Service first, Service second)
	{
		return new Manager(context, first, second);
	}

	@Override
	public Manager get()
	{
		// The argument order matters: firstProvider fills the Manager's first service slot and
		// secondProvider fills the second, even though both have the same type.
		return newInstance(contextProvider.get(), firstProvider.get(), secondProvider.get());
	}
}
