/*
 * Callback contract for four UI lifecycle events, called by LifecycleListenerFragment.
 */
package app.lifecycle;

/**
 * UI生命周期的变化
 */
public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();

    void onDestroyView();
}
