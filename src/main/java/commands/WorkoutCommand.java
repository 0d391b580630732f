package commands;

/**
 * A command for the workout engine, copied by ServiceWorkout from an incoming Message.
 */
public class WorkoutCommand {
    public final int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public CommandArgs args;

    public WorkoutCommand(int what) {
        this.what = what;
    }
}
