package counting;

/** A drawer fragment that reports a count badge for its entry. */
public interface CountAware {
    void setCountListener(CountListener listener);
}
