/*
 * Factory for ManagerRegistry instances. Each call to get takes a Context and a Manager from the
 * two providers and builds a new registry through newInstance. The static create and newInstance
 * methods let callers skip the instance fields.
 */
package injection;

import android.content.Context;

import factory.Factory;

import provider.Provider;

public final class ContextFactory implements Factory<ManagerRegistry>
{
	private final Provider<Context> contextProvider;
	private final Provider<Manager>     modelProvider;

	public ContextFactory(Provider<Context> contextProvider, Provider<Manager> modelProvider)
	{
		this.contextProvider = contextProvider;
		this.modelProvider = modelProvider;
	}

	public static ContextFactory create(Provider<Context> contextProvider, Provider<Manager> modelProvider)
	{
		return new ContextFactory(contextProvider, modelProvider);
	}

	public static ManagerRegistry newInstance(Context context, Object model)
	{
		// model is cast to Manager, so any other object type throws ClassCastException here.
		return new ManagerRegistry(context, (Manager) model);
	}

	@Override
	public ManagerRegistry get()
	{
		return newInstance(contextProvider.get(), modelProvider.get());
	}
}
