package app.lifecycle2;

/**
 * Marks a host (activity or fragment) that a {@link PresenterLifecycle} can be attached to.
 */
public interface ActivityView {
}
