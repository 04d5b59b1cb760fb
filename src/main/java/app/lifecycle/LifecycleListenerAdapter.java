/*
 * Gives empty onDestroy, onStart and onStop, leaving onDestroyView for each concrete subclass to
 * implement.
 */
package app.lifecycle;

public abstract class LifecycleListenerAdapter implements LifecycleListener {
    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
