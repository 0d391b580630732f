package listeners;

/** Called when a dialog's task has finished (a note saved). */
public interface TaskListener {
    void onComplete();
}
