/*
 * A framework Fragment that forwards its own destroy, destroy-view, start and stop callbacks to a
 * single LifecycleListener, and logs onDestroy and onStart.
 */
package app.lifecycle;

import android.app.Fragment;

import app.util2.Logger;

public class LifecycleListenerFragment extends Fragment {

    public LifecycleListener listener;

    @Override
    public void onDestroy() {
        // Each callback calls super first, then the listener; a null listener is skipped.
        super.onDestroy();
        Logger.log("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Logger.log("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * Replaces any earlier listener, so only one is notified at a time.
     */
    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }
}
