package runtime;

/** What a core.action.Step runs in. */
public interface ExecutionContext {
}
