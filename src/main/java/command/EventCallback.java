package command;

/**
 * A command a layout binds to a view event: execute() runs the action given to the constructor.
 *
 * @param <T> the type of the event value; Void when the event carries none
 */
public class EventCallback<T> {

    /**
     * The work run when the command executes.
     */
    public interface Action {
        void call();
    }

    private final Action execute;

    public EventCallback(Action execute) {
        this.execute = execute;
    }

    /**
     * Runs the action; does nothing when none was given.
     */
    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
