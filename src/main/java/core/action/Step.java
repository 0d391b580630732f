/*
 * Abstract unit of work that carries a fixed priority and delay and runs against an
 * ExecutionContext when executed.
 */
package core.action;

import runtime.ExecutionContext;

public abstract class Step
{
	public final int priority;
	public final int delay;

	public Step(int priority, int delay)
	{
		this.priority = priority;
		this.delay = delay;
	}

	public abstract void execute(ExecutionContext context);
}
